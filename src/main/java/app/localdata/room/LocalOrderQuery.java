/*
 * Reads one page of finished orders from LocalOrder as a Function1 that takes a SQLiteConnection
 * and returns an ArrayList. Rows whose ticketUsedStatus is 0 are skipped. The rest come with the
 * latest start time first, and each row becomes a FinishOrderItem.
 */
package app.localdata.room;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LocalOrderQuery implements Function1 {
    public final int limit;
    public final int offset;

    public LocalOrderQuery(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        int limit = this.limit;
        int offset = this.offset;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // startTime is stored as text, so DESC sorts it by string order. LIMIT and OFFSET come
        // from the fields; for example limit 20 and offset 40 skip the first 40 matching rows and
        // return up to the next 20.
        SQLiteStatement statement = connection.prepare("SELECT * FROM localOrder WHERE ticketUsedStatus != 0 ORDER BY startTime DESC LIMIT ? OFFSET ? ");
        try {
            statement.bindLong(1, (long) limit);
            statement.bindLong(2, (long) offset);
            // Column positions are looked up once, before stepping, so each row is read by index;
            // a missing column throws here.
            int orderIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderId");
            int eventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventId");
            int ticketUsedStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ticketUsedStatus");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startTime");
            int endTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endTime");
            int timeZoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeZone");
            int eventPlaceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventPlaceType");
            int orgPhotoUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orgPhotoUrl");
            ArrayList orders = new ArrayList();
            while (statement.step()) {
                // Text columns give null for SQL NULL, while ticketUsedStatus and timeZone are
                // read directly as numbers.
                String orderId = statement.isNull(orderIdIndex) ? null : statement.getText(orderIdIndex);
                String eventId = statement.isNull(eventIdIndex) ? null : statement.getText(eventIdIndex);
                FinishOrderItem finishOrderItem = new FinishOrderItem(orderId, eventId, (int) statement.getLong(ticketUsedStatusIndex), statement.isNull(nameIndex) ? null : statement.getText(nameIndex), statement.isNull(startTimeIndex) ? null : statement.getText(startTimeIndex), statement.isNull(endTimeIndex) ? null : statement.getText(endTimeIndex), statement.getDouble(timeZoneIndex), statement.isNull(eventPlaceTypeIndex) ? null : statement.getText(eventPlaceTypeIndex), statement.isNull(orgPhotoUrlIndex) ? null : statement.getText(orgPhotoUrlIndex));
                orders.add(finishOrderItem);
            }
            return orders;
        } finally {
            // Closes the statement on both a normal return and an exception.
            statement.close();
        }
    }
}
