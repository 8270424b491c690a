/*
 * Declares the Room database over six entity types at schema version 5, with schema export turned
 * off, and exposes six abstract DAO getters that Room implements.
 */
package com.syletro.core.localdata.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.localdata.room.BannerEntity
import app.localdata.room.ChannelEntity
import app.localdata.room.EventEntity
import app.localdata.room.EventRecord
import app.localdata.room.FinishOrderItem
import app.localdata.room.HistoryEventDao
import app.localdata.room.LocalEventDao
import app.localdata.room.LocalOrderDao
import app.localdata.room.LocalTicket
import app.localdata.room.OrgContactDao
import app.localdata.room.RankEventDao
import app.localdata.room.UserDbHolder

/**
 * Any change to these entities' tables needs a higher version, since Room compares the stored
 * schema identity when it opens the database; with exportSchema false no schema file is written.
 */
@Database(
    entities = [EventEntity::class, FinishOrderItem::class, LocalTicket::class, BannerEntity::class, EventRecord::class,
        ChannelEntity::class],
    version = 5, exportSchema = false
)
abstract class UserDB : RoomDatabase() {
    abstract fun userDao(): LocalEventDao
    abstract fun orderDao(): LocalOrderDao
    abstract fun ticketDao(): OrgContactDao
    abstract fun notificationDao(): UserDbHolder
    abstract fun favoriteDao(): RankEventDao
    abstract fun eventDao(): HistoryEventDao
}
