/*
 * Writes history events into the HistoryEvent table through a kind 1 insert adapter, with one
 * blocking database call per event.
 */
package app.localdata.room;

import androidx.room.util.DBUtil;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class HistoryEventDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public HistoryEventDao(UserDB_Impl db) {
        this.db = db;
        this.insertAdapter = new LocalDataInsertAdapter(1);
    }

    /** Stores the event, replacing an earlier record of the same event. */
    public void upsertEvent(final EventRecord event) {
        // The two flags ask for a writable connection inside a transaction, so the insert commits
        // or rolls back as a unit.
        DBUtil.performBlocking(db, false, true, connection -> {
            insertAdapter.insert(connection, event);
            return null;
        });
    }
}
