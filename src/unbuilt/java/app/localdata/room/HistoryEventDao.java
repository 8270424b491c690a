package app.localdata.room;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class HistoryEventDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public HistoryEventDao(UserDB_Impl db) {
        this.db = db;
        // Kind 1 binds EventRecord rows into HistoryEvent.
        this.insertAdapter = new LocalDataInsertAdapter(1);
    }
}
