package com.syletro.channelmanage

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for channel selection until the home part brings the real ChannelSelectActivity into the build. */
class ChannelSelectActivity : AppCompatActivity() {
    var tag = "ChannelSelectActivity"
}
