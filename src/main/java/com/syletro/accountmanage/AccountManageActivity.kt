package com.syletro.accountmanage

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the account screen until the login part brings the real AccountManageActivity into the build. */
class AccountManageActivity : AppCompatActivity()
