package com.bumptech.glide

/** The city the user chose (APP_CHOOSE_REGION), kept for the whole process. */
object e {
    @JvmField
    var a: String? = null
}
