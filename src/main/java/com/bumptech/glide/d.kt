package com.bumptech.glide

/** Base of the actions a tab navigation carries (ChannelState, KingKonState, NotificationState ...). */
abstract class d
