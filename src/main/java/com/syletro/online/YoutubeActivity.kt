package com.syletro.online

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the online room's video page until the online part brings the real YoutubeActivity into the build. */
class YoutubeActivity : AppCompatActivity()
