/*
 * A function object that ignores its argument and always returns null.
 */
package com.syletro.android.accupass.page.member

internal object SettingDefaultKey : (Any?) -> Void? {
    override fun invoke(p0: Any?): Void? {
        return null
    }
}
