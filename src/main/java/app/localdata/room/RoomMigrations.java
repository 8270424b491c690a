/*
 * Exposes the four Room migrations that step the schema from version 1 up to 5 as static
 * constants, each fetched once, at class load, from a Kotlin getter.
 */
package app.localdata.room;

import androidx.room.migration.Migration;

import com.syletro.core.localdata.room.RoomMigrationKt;

public abstract class RoomMigrations {

    /**
     *  V1 -> V2
     */
    public static final Migration migration1To2 = RoomMigrationKt.getMigration1To2();

    /**
     *  V2 -> V3
     */
    public static final Migration migration2To3 = RoomMigrationKt.getMigration2To3();

    /**
     *  V3 -> V4
     */
    public static final Migration migration3To4 = RoomMigrationKt.getMigration3To4();

    /**
     *  V4 -> V5
     */
    public static final Migration migration4To5 = RoomMigrationKt.getMigration4To5();
}
