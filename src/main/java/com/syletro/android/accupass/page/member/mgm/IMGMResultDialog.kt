/*
 * Declares a callback interface with one method that takes no parameters and returns nothing.
 */
package com.syletro.android.accupass.page.member.mgm

interface IMGMResultDialog {
  fun OnSendListener()
}
