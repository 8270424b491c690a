package com.syletro.login

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the login screen until the login part brings the real LoginActivity into the build. */
class LoginActivity : AppCompatActivity()
