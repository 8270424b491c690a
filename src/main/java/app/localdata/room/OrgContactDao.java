/*
 * Stores, looks up and clears organizer contacts in OrgContactRoom. Writes use a kind 3 insert
 * adapter and reads use LocalEventDao's text helper. Each call blocks on the user database.
 */
package app.localdata.room;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class OrgContactDao {
    public final UserDB_Impl db;
    public final LocalDataInsertAdapter insertAdapter;

    public OrgContactDao(UserDB_Impl db) {
        this.db = db;
        this.insertAdapter = new LocalDataInsertAdapter(3);
    }

    /**
     * INSERT OR REPLACE through the adapter, inside a write transaction.
     */
    public void save(final ChannelEntity contact) {
        DBUtil.performBlocking(db, false, true, connection -> {
            insertAdapter.insert(connection, contact);
            return null;
        });
    }

    /** The organizer contact with this id, or null. */
    public ChannelEntity getChannel(final String id) {
        return DBUtil.performBlocking(db, true, false, connection -> {
            final SQLiteStatement stmt = connection.prepare("SELECT * FROM OrgContactRoom WHERE id = ? LIMIT 1");
            try {
                stmt.bindText(1, id);
                // An id with no match gives null; otherwise only the first row is read.
                if (!stmt.step()) {
                    return null;
                }
                // phoneCountryCode is read as a long and narrowed to int, mirroring the integer
                // the adapter binds at position 5.
                return new ChannelEntity(LocalEventDao.text(stmt, "id"), LocalEventDao.text(stmt, "name"),
                        LocalEventDao.text(stmt, "phone"), LocalEventDao.text(stmt, "email"),
                        (int) stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "phoneCountryCode")),
                        LocalEventDao.text(stmt, "ext"));
            } finally {
                stmt.close();
            }
        });
    }

    /** Empties the OrgContactRoom table (logout). */
    public void clearOrgContacts() {
        // Deletes every contact row in one blocking write transaction.
        DBUtil.performBlocking(db, false, true, connection -> {
            final SQLiteStatement stmt = connection.prepare("DELETE FROM OrgContactRoom");
            try {
                stmt.step();
            } finally {
                stmt.close();
            }
            return null;
        });
    }
}
