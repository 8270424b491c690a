package app.localdata.room;

import com.syletro.core.localdata.room.RoomMigrationKt$MIGRATION_1_2$1;
import com.syletro.core.localdata.room.RoomMigrationKt$MIGRATION_2_3$1;
import com.syletro.core.localdata.room.RoomMigrationKt$MIGRATION_3_4$1;
import com.syletro.core.localdata.room.RoomMigrationKt$MIGRATION_4_5$1;

/**
 * One field per consecutive schema step, together leading from version 1 to 5. UserDbOpenDelegate
 * reports version 5, so each step must exist for every lower version.
 */
public abstract class RoomMigrations {

    /**
     *  V1 -> V2
     */
    public static final RoomMigrationKt$MIGRATION_1_2$1 migration1To2 = new RoomMigrationKt$MIGRATION_1_2$1();

    /**
     *  V2 -> V3
     */
    public static final RoomMigrationKt$MIGRATION_2_3$1  migration2To3 = new RoomMigrationKt$MIGRATION_2_3$1();

    /**
     *  V3 -> V4
     */
    public static final RoomMigrationKt$MIGRATION_3_4$1  migration3To4 = new RoomMigrationKt$MIGRATION_3_4$1();

    /**
     *  V4 -> V5
     */
    public static final RoomMigrationKt$MIGRATION_4_5$1  migration4To5 = new RoomMigrationKt$MIGRATION_4_5$1();
}
