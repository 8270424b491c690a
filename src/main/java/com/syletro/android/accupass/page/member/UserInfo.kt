/*
 * Holds the member's displayed profile; toString labels it User and lists isUserLogin first.
 */
package com.syletro.android.accupass.page.member

data class UserInfo(val name: String, val email: String, val url: String, val isUserLogin: Boolean) {
    override fun toString(): String {
        return "User(isUserLogin=$isUserLogin, name=$name, email=$email, url=$url)"
    }
}
