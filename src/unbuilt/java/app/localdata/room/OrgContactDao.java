package app.localdata.room;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class OrgContactDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public OrgContactDao(UserDB_Impl db) {
        this.db = db;
        // Kind 3 binds ChannelEntity rows into OrgContactRoom.
        this.insertAdapter = new LocalDataInsertAdapter(3);
    }
}
