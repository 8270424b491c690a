/*
 * Stores, lists and wipes LocalTicket rows through blocking DBUtil calls on one Room database,
 * with inserts handed to an adapter built once per holder.
 */
package app.localdata.room;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import com.syletro.core.localdata.room.UserDB_Impl;

public final class UserDbHolder {

    public final UserDB_Impl database;

    public final LocalDataInsertAdapter insertAdapter;

    public UserDbHolder(UserDB_Impl database) {
        this.database = database;
        this.insertAdapter = new LocalDataInsertAdapter(5);
    }

    public void save(final LocalTicket ticket) {
        // The flags are isReadOnly false and inTransaction true, so the insert runs on a writable
        // connection inside a transaction.
        DBUtil.performBlocking(database, false, true, connection -> {
            insertAdapter.insert(connection, ticket);
            return null;
        });
    }

    /** The stored tickets of one order. */
    public List<LocalTicket> fromOrderId(final String orderId) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            final SQLiteStatement stmt = connection.prepare("SELECT * FROM localTicket WHERE orderId = ? ");
            try {
                stmt.bindText(1, orderId);
                final List<LocalTicket> tickets = new ArrayList<>();
                // Each step() moves to the next matching row and returns false after the last, so
                // an unknown orderId gives an empty list, not null.
                while (stmt.step()) {
                    tickets.add(new LocalTicket(LocalEventDao.text(stmt, "ticketId"), LocalEventDao.text(stmt, "orderId"),
                            LocalEventDao.text(stmt, "dataToJson")));
                }
                return tickets;
            } finally {
                // Closing in finally frees the statement even if binding or row mapping throws.
                stmt.close();
            }
        });
    }

    /** Empties the LocalTicket table (logout). */
    public void clearUserDb() {
        DBUtil.performBlocking(database, false, true, connection -> {
            final SQLiteStatement stmt = connection.prepare("DELETE FROM LocalTicket");
            try {
                // A single step runs the DELETE to completion; it yields no rows.
                stmt.step();
            } finally {
                stmt.close();
            }
            return null;
        });
    }
}
