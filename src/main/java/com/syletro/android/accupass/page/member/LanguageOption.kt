package com.syletro.android.accupass.page.member

/** One row of the member menu: its id (what a tap opens), label and icon resources. */
class LanguageOption(val id: String, val label: Int, val icon: Int) : MemberState()
