package com.syletro.event

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the event page until the event part brings the real EventActivity into the build. */
class EventActivity : AppCompatActivity()
