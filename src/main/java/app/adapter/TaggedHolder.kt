package app.adapter

import com.syletro.event.EventActivity
import com.syletro.event.PopupTermsCallback

/**
 * Compile stand-in: the part of the holder whose types are in the build (the popup terms
 * callback). The whole class waits in src/unbuilt/java/app/adapter/TaggedHolder.kt; a part that
 * brings in the types of a member adds that member here unchanged, until the whole file replaces
 * this one.
 *
 * 包装器类，管理多种类型的对象绑定转换。
 *
 * @property kind 标记对象类型的标识符。
 * @property target 存储具体值的对象引用。
 */
class TaggedHolder : PopupTermsCallback {

    /** 通过[kind]的值区别是哪个类型 */
    @JvmField
    val kind: Int

    /** 通过kind来确定target保存的是哪个对象 */
    @JvmField
    var target: Any? = null

    /**
     * @param target : 指向有一个类型
     * @param kind : 标记对象类型  */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onConfirm() {
    }

    override fun onCancel() {
        (target as EventActivity).finish()
    }
}
