package com.syletro.kingkong.ranking

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the ranking page until the real RankActivity (src/unbuilt/java at this path) compiles; shows nothing. */
class RankActivity : AppCompatActivity()
