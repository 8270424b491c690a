/*
 * Holds only the user database and a kind 4 adapter, whose statement writes RankEvent rows.
 */
package app.localdata.room;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class RankEventDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public RankEventDao(UserDB_Impl db) {
        this.db = db;
        this.insertAdapter = new LocalDataInsertAdapter(4);
    }
}
