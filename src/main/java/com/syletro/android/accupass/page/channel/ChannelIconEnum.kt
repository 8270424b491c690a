/*
 * Pairs each channel key string with the drawable for its icon. In all 22 entries, the key equals
 * the constant's name.
 */
package com.syletro.android.accupass.page.channel

import androidx.annotation.DrawableRes
import com.syletro.common.R

enum class ChannelIconEnum(val key: String, @DrawableRes val drawableId: Int) {
    Arts("Arts", R.drawable.ic_arts),
    Food("Food", R.drawable.ic_food),
    Sports("Sports", R.drawable.ic_sports),
    Travel("Travel", R.drawable.ic_travel),
    Technology("Technology", R.drawable.ic_technology),
    Entertainment("Entertainment", R.drawable.ic_entertainment),
    Learning("Learning", R.drawable.ic_learning),
    Film("Film", R.drawable.ic_film),
    Business("Business", R.drawable.ic_business),
    Fashion("Fashion", R.drawable.ic_fashion),
    Charitable("Charitable", R.drawable.ic_charitable),
    Health("Health", R.drawable.ic_health),
    Photography("Photography", R.drawable.ic_photography),
    Blockchain("Blockchain", R.drawable.ic_blockchain),
    Family("Family", R.drawable.ic_family),
    Pet("Pet", R.drawable.ic_pet),
    Startup("Startup", R.drawable.ic_startup),
    Investment("Investment", R.drawable.ic_investment),
    Design("Design", R.drawable.ic_design),
    Handmade("Handmade", R.drawable.ic_handmade),
    Game("Game", R.drawable.ic_game),
    Music("Music", R.drawable.ic_music);

    /**
     * An empty companion lets extension functions, such as lookups by key, be declared on
     * ChannelIconEnum.Companion.
     */
    companion object
}
