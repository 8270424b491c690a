package app.localdata.room;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class LocalOrderDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public LocalOrderDao(UserDB_Impl db) {
        this.db = db;
        // Kind 2 binds FinishOrderItem rows into LocalOrder.
        this.insertAdapter = new LocalDataInsertAdapter(2);
    }
}
