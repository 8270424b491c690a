/*
 * Defines Room schema migrations that step the database from version 1 up to 5, one version at a
 * time. Room chains them, so a device on version 2 that opens a version 5 database runs 2→3, then
 * 3→4, then 4→5, in that order. Each migration only creates tables or adds columns, and existing
 * rows keep their data. The SQL column names, types and nullability have to match the entities,
 * because Room checks the resulting schema after migrating.
 */
package com.syletro.core.localdata.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * "IF NOT EXISTS" makes the CREATE harmless if the table is already there.
 */
val migration1To2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `RankEvent` (" +
                "`eventId` TEXT NOT NULL, " +
                "`bannerUrl` TEXT NOT NULL, " +
                "PRIMARY KEY(`eventId`))"
        )
    }
}

/**
 * This table is keyed on eventId, so a second row with the same eventId breaks the primary key.
 */
val migration2To3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `HistoryEvent` (" +
                "`eventId` TEXT NOT NULL, " +
                "`eventName` TEXT NOT NULL, " +
                "`bannerUrl` TEXT NOT NULL, " +
                "`startTime` TEXT NOT NULL, " +
                "`endTime` TEXT NOT NULL, " +
                "`eventPlaceType` TEXT NOT NULL, " +
                "`city` TEXT NOT NULL, " +
                "`timeZone` REAL NOT NULL, " +
                "`updateTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`eventId`))"
        )
    }
}

/**
 * SQLite needs a non-null DEFAULT to add a NOT NULL column to a table that already has rows.
 * Existing LocalOrder and LocalEvent rows therefore get '' for the text columns and 0 for the
 * integer column.
 */
val migration3To4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `LocalOrder` ADD COLUMN `eventPlaceType` TEXT NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalOrder` ADD COLUMN `orgPhotoUrl` TEXT NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `isShowReplay` INTEGER  NOT NULL DEFAULT 0"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `replayVideoReleaseTime` TEXT NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `replayVideoExpiryTime` TEXT NOT NULL DEFAULT ''"
        )
    }
}

/**
 * Every column added here follows the same rule: old LocalEvent rows get '' or 0.
 */
val migration4To5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `orgId` TEXT  NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `startDate` TEXT  NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `endDate` TEXT  NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `regEditableTime` TEXT  NOT NULL DEFAULT ''"
        )

        database.execSQL(
            "ALTER TABLE `LocalEvent` ADD COLUMN `regIsEditable` INTEGER  NOT NULL DEFAULT 0"
        )

        // The OrgContactRoom table is created in the same migration as the LocalEvent columns, so
        // version 5 always has both.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `OrgContactRoom` (" +
                "`id` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`phone` TEXT NOT NULL, " +
                "`email` TEXT NOT NULL, " +
                "`ext` TEXT NOT NULL, " +
                "`phoneCountryCode` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
    }
}
