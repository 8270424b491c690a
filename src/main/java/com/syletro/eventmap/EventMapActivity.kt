package com.syletro.eventmap

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the event map until the real EventMapActivity (waiting in src/unbuilt/java) compiles. */
class EventMapActivity : AppCompatActivity()
