/*
 * Turns six kinds of local entity into rows of their SQLite tables for Room's insert path. The
 * kind fixed at construction picks both the INSERT OR REPLACE text that createQuery returns and
 * the branch of bind that fills that statement's placeholders, so a row that clashes with an
 * existing key or unique column is replaced rather than rejected. Each DAO makes its own adapter
 * with one kind and passes it objects of the matching class. Room's insert(connection, entity)
 * prepares the query text and calls bind before running it. The placeholder numbers in each bind
 * branch must follow the column order written in the matching query.
 */
package app.localdata.room;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class LocalDataInsertAdapter extends EntityInsertAdapter {
    // Selects which entity table this adapter writes.
    public final int kind;

    public LocalDataInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Fills placeholders 1 to n of the statement prepared from createQuery for the same kind,
     * casting obj to the class that kind expects; an object of another class fails with
     * ClassCastException before anything is bound. Nullable text fields bind SQL NULL instead of
     * text, numbers bind as they are, and booleans bind as 1 or 0.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        int newEFlow;
        int showQrcode;
        int regEditable;
        int kind = this.kind;
        // Starts at 1 so that only a false isShowReplay has to change it, while the other flags
        // are set in both branches.
        int showReplay = 1;
        switch (kind) {
            // Kind 0, LocalEvent: seventeen columns, which LocalEventDao.getEvent reads back under
            // the same names.
            case 0:
                EventEntity eventEntity = (EventEntity) obj;
                if (eventEntity.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, eventEntity.eventId);
                }
                if (eventEntity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, eventEntity.name);
                }
                if (eventEntity.address == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, eventEntity.address);
                }
                if (eventEntity.addressRemark == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, eventEntity.addressRemark);
                }
                if (eventEntity.remark == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, eventEntity.remark);
                }
                // Bound with no null check: timezone as a REAL and currency as an INTEGER.
                statement.bindDouble(6, eventEntity.timezone);
                statement.bindLong(7, eventEntity.currency);
                // Booleans become INTEGER 0 or 1; for example isNewEFlow true, isShowQrcode false
                // and isShowReplay true bind 1, 0 and 1 at positions 8 to 10, and getEvent turns
                // any nonzero value back into true.
                if (eventEntity.isNewEFlow) {
                    newEFlow = 1;
                } else {
                    newEFlow = 0;
                }
                statement.bindLong(8, (long) newEFlow);
                if (eventEntity.isShowQrcode) {
                    showQrcode = 1;
                } else {
                    showQrcode = 0;
                }
                statement.bindLong(9, (long) showQrcode);
                // Only a false isShowReplay lowers the preset 1 to 0.
                if (!eventEntity.isShowReplay) {
                    showReplay = 0;
                }
                statement.bindLong(10, (long) showReplay);
                if (eventEntity.replayVideoReleaseTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, eventEntity.replayVideoReleaseTime);
                }
                if (eventEntity.replayVideoExpiryTime == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, eventEntity.replayVideoExpiryTime);
                }
                if (eventEntity.orgId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, eventEntity.orgId);
                }
                if (eventEntity.startDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, eventEntity.startDate);
                }
                if (eventEntity.endDate == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, eventEntity.endDate);
                }
                if (eventEntity.regIsEditable) {
                    regEditable = 1;
                } else {
                    regEditable = 0;
                }
                statement.bindLong(16, (long) regEditable);
                // This is the last column of the kind, so each branch returns at once instead of
                // falling into the next case.
                if (eventEntity.regEditableTime == null) {
                    statement.bindNull(17);
                    return;
                } else {
                    statement.bindText(17, eventEntity.regEditableTime);
                    return;
                }
            // Kind 1, HistoryEvent: nine columns, with eventId through city as text, then timeZone
            // as a double and updateTime as a long.
            case 1:
                EventRecord eventRecord = (EventRecord) obj;
                if (eventRecord.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, eventRecord.eventId);
                }
                if (eventRecord.eventName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, eventRecord.eventName);
                }
                if (eventRecord.bannerUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, eventRecord.bannerUrl);
                }
                if (eventRecord.startTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, eventRecord.startTime);
                }
                if (eventRecord.endTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, eventRecord.endTime);
                }
                if (eventRecord.eventPlaceType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, eventRecord.eventPlaceType);
                }
                if (eventRecord.city == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, eventRecord.city);
                }
                statement.bindDouble(8, eventRecord.timeZone);
                // The switch has no break statements, so this return keeps kind 1 from going on to
                // cast the record as a FinishOrderItem.
                statement.bindLong(9, eventRecord.updateTime);
                return;
            // Kind 2, LocalOrder: the same nine columns that LocalOrderQuery reads back into
            // FinishOrderItem objects.
            case 2:
                FinishOrderItem finishOrderItem = (FinishOrderItem) obj;
                if (finishOrderItem.orderId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, finishOrderItem.orderId);
                }
                if (finishOrderItem.eventId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, finishOrderItem.eventId);
                }
                // ticketUsedStatus is bound as an integer; LocalOrderQuery lists only rows where
                // it is not 0.
                statement.bindLong(3, (long) finishOrderItem.ticketUsedStatus);
                if (finishOrderItem.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, finishOrderItem.name);
                }
                if (finishOrderItem.startTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, finishOrderItem.startTime);
                }
                if (finishOrderItem.endTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, finishOrderItem.endTime);
                }
                statement.bindDouble(7, finishOrderItem.timeZone);
                if (finishOrderItem.eventPlaceType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, finishOrderItem.eventPlaceType);
                }
                if (finishOrderItem.orgPhotoUrl == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindText(9, finishOrderItem.orgPhotoUrl);
                    return;
                }
            // Kind 3, OrgContactRoom: contact text fields plus phoneCountryCode as an integer at
            // position 5, matching what OrgContactDao.getChannel reads.
            case 3:
                ChannelEntity channelEntity = (ChannelEntity) obj;
                if (channelEntity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, channelEntity.id);
                }
                if (channelEntity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, channelEntity.name);
                }
                if (channelEntity.phone == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, channelEntity.phone);
                }
                if (channelEntity.email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, channelEntity.email);
                }
                statement.bindLong(5, (long) channelEntity.phoneCountryCode);
                if (channelEntity.ext == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindText(6, channelEntity.ext);
                    return;
                }
            // Kind 4, RankEvent: only eventId and bannerUrl; for example eventId e1 with a null
            // bannerUrl binds text at 1 and NULL at 2.
            case 4:
                BannerEntity bannerEntity = (BannerEntity) obj;
                if (bannerEntity.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, bannerEntity.eventId);
                }
                if (bannerEntity.bannerUrl == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindText(2, bannerEntity.bannerUrl);
                    return;
                }
            // Every kind other than 0 to 4, including negative ones, is treated as LocalTicket, so
            // an unexpected kind casts obj to LocalTicket. createQuery falls through to the
            // LocalTicket insert in the same way, which keeps the two methods in step.
            default:
                LocalTicket localTicket = (LocalTicket) obj;
                if (localTicket.ticketId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, localTicket.ticketId);
                }
                if (localTicket.orderId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, localTicket.orderId);
                }
                if (localTicket.dataToJson == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindText(3, localTicket.dataToJson);
                    return;
                }
        }
    }

    /**
     * Returns the statement text for the kind. The order of the column list decides which
     * placeholder each bind call fills, so adding or moving a column means changing both methods
     * together.
     */
    @Override
    public final String createQuery() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `LocalEvent` (`eventId`,`name`,`address`,`addressRemark`,`remark`,`timezone`,`currency`,`isNewEFlow`,`isShowQrcode`,`isShowReplay`,`replayVideoReleaseTime`,`replayVideoExpiryTime`,`orgId`,`startDate`,`endDate`,`regIsEditable`,`regEditableTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `HistoryEvent` (`eventId`,`eventName`,`bannerUrl`,`startTime`,`endTime`,`eventPlaceType`,`city`,`timeZone`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `LocalOrder` (`orderId`,`eventId`,`ticketUsedStatus`,`name`,`startTime`,`endTime`,`timeZone`,`eventPlaceType`,`orgPhotoUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `OrgContactRoom` (`id`,`name`,`phone`,`email`,`phoneCountryCode`,`ext`) VALUES (?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `RankEvent` (`eventId`,`bannerUrl`) VALUES (?,?)";
            default:
                // Used for kind 5 and any other value outside 0 to 4; the table has three text
                // columns: ticketId, orderId and dataToJson.
                return "INSERT OR REPLACE INTO `LocalTicket` (`ticketId`,`orderId`,`dataToJson`) VALUES (?,?,?)";
        }
    }
}
