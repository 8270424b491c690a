/*
 * Index strings don't follow declaration order, so a tab's ordinal isn't its index.
 */
package com.syletro.android.accupass.main.model

enum class Tabs(val key:String ,val index: String) {
    Home("home","0"),
    Ticket("ticket","3"),
    Mine("mine","4"),
    Like("like","1"),
    Search("search","2")
}
