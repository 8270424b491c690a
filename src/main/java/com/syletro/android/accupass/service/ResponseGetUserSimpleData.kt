/*
 * Wraps one SampleUserInfo; ResultData is a var, so it can be reassigned.
 */
package com.syletro.android.accupass.service

data class ResponseGetUserSimpleData(var ResultData: SampleUserInfo)
