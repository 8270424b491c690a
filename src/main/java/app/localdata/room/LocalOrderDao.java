/*
 * Holds the user database and a kind 2 insert adapter for the LocalOrder table, and deletes every
 * row of that table in one blocking transaction.
 */
package app.localdata.room;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class LocalOrderDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public LocalOrderDao(UserDB_Impl db) {
        this.db = db;
        this.insertAdapter = new LocalDataInsertAdapter(2);
    }

    /** Empties the LocalOrder table (logout). */
    public void clearLocalOrders() {
        DBUtil.performBlocking(db, false, true, connection -> {
            final SQLiteStatement stmt = connection.prepare("DELETE FROM LocalOrder");
            try {
                // A single step runs the DELETE, and the finally block releases the statement even
                // if the step throws.
                stmt.step();
            } finally {
                stmt.close();
            }
            return null;
        });
    }
}
