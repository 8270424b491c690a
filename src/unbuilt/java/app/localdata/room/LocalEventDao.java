package app.localdata.room;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class LocalEventDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public LocalEventDao(UserDB_Impl db) {
        this.db = db;
        // Kind 0 binds EventEntity rows into LocalEvent.
        this.insertAdapter = new LocalDataInsertAdapter(0);
    }
}
