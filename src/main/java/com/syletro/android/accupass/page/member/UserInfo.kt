package com.syletro.android.accupass.page.member

data class UserInfo(val isUserLogin: Boolean, val name: String, val email: String, val url: String) {
    /**
     * Prints "User(...)" rather than the class name, and includes the email.
     */
    override fun toString(): String {
        return "User(isUserLogin=$isUserLogin, name=$name, email=$email, url=$url)"
    }
}
