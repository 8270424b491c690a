/*
 * Immutable value that holds one account string, with no validation or trimming.
 */
package com.syletro.android.accupass.service

data class CheckAccountExistRequest(val Account: String)
