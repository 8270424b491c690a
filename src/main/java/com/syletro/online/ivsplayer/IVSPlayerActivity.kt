package com.syletro.online.ivsplayer

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the online room's live player until the online part brings the real IVSPlayerActivity into the build. */
class IVSPlayerActivity : AppCompatActivity()
