/*
 * Reads, writes and clears cached events in the LocalEvent table. Saves go through a kind 0 insert
 * adapter. Reads build an EventEntity column by column with the text and flag helpers, which
 * OrgContactDao also uses. Every call blocks on the user database.
 */
package app.localdata.room;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class LocalEventDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public LocalEventDao(UserDB_Impl db) {
        this.db = db;
        this.insertAdapter = new LocalDataInsertAdapter(0);
    }

    /**
     * Runs the kind 0 INSERT OR REPLACE as a blocking write in a transaction, so saving an event
     * that clashes with a stored key replaces that row.
     */
    public void save(final EventEntity event) {
        DBUtil.performBlocking(db, false, true, connection -> {
            insertAdapter.insert(connection, event);
            return null;
        });
    }

    /** The cached event with this id, or null. */
    public EventEntity getEvent(final String eventId) {
        // Uses a read-only connection with no transaction; LIMIT 1 and a single step mean at most
        // one row is read, and null comes back when no row matches.
        return DBUtil.performBlocking(db, true, false, connection -> {
            final SQLiteStatement stmt = connection.prepare("SELECT * FROM localEvent WHERE eventId = ? LIMIT 1");
            try {
                stmt.bindText(1, eventId);
                if (!stmt.step()) {
                    return null;
                }
                return new EventEntity(text(stmt, "eventId"), text(stmt, "name"), text(stmt, "address"),
                        text(stmt, "addressRemark"), text(stmt, "remark"),
                        stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timezone")),
                        (int) stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "currency")),
                        flag(stmt, "isNewEFlow"), flag(stmt, "isShowQrcode"), flag(stmt, "isShowReplay"),
                        text(stmt, "replayVideoReleaseTime"), text(stmt, "replayVideoExpiryTime"), text(stmt, "orgId"),
                        text(stmt, "startDate"), text(stmt, "endDate"), flag(stmt, "regIsEditable"),
                        text(stmt, "regEditableTime"));
            } finally {
                stmt.close();
            }
        });
    }

    /**
     * Looks the column up by name, throwing if the result has no such column, and returns null for
     * SQL NULL rather than text.
     */
    static String text(final SQLiteStatement stmt, final String column) {
        final int index = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, column);
        return stmt.isNull(index) ? null : stmt.getText(index);
    }

    /**
     * Any nonzero integer reads as true, so the 1 that the adapter binds for a true flag becomes
     * true again.
     */
    static boolean flag(final SQLiteStatement stmt, final String column) {
        return stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, column)) != 0;
    }

    /** Empties the LocalEvent table (logout). */
    public void clearLocalEvents() {
        DBUtil.performBlocking(db, false, true, connection -> {
            final SQLiteStatement stmt = connection.prepare("DELETE FROM LocalEvent");
            try {
                stmt.step();
            } finally {
                stmt.close();
            }
            return null;
        });
    }
}
