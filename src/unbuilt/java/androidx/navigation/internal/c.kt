/*
 * Holds a single function object that picks one of many unrelated actions by the integer a and
 * applies it to the argument given to invoke, using the stored string c. Branches 0 to 2 pass c
 * and the argument on to helpers, branch 3 marks a Compose semantics node as an image, and
 * branches 4 to 10 attach a page-params object to an Intent under the key "PARAMS". Branches 11 to
 * 14 and the default branch run SQL on a SQLiteConnection with c bound as the only parameter, and
 * each closes its statement in a finally block. The caller must pass an argument whose runtime
 * type matches the branch chosen by a, or the cast at the top of that branch throws.
 */
package androidx.navigation.internal

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.localdata.room.ChannelEntity
import app.localdata.room.EventEntity
import app.localdata.room.LocalTicket
import page.params.EventPageParams
import page.params.HomePageParams
import page.params.OrgPageParams

/** Runs one of several single-argument actions, chosen by [a], using the string [c]. **/
class c(
    @JvmField val c: String?,
    @JvmField val a: Int,
) : (Any?) -> Any? {
    /**
     * The result depends on the branch: whatever a helper returns for 0 to 2, Unit for the
     * branches that only change state or delete rows, an EventEntity or ChannelEntity (or null)
     * for the single-row lookups, and a list of LocalTicket for the default branch.
     */
    override fun invoke(p0: Any?): Any? {
        // with makes p0 the receiver, so each branch casts this once and then uses it smart-cast
        // for the rest of its block.
        return with(p0) {
            when (a) {
                // Branches 0 and 1 need p0 to be a non-null String; any other value, null
                // included, makes the cast throw before the helper is called.
                0 -> NavControllerImpl.a(c, this as String)
                1 -> NavControllerImpl.c(c, this as String)
                // This branch needs a SupportSQLiteDatabase argument, and c is forwarded as it is,
                // so it may be null here.
                2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.F(c, this as SupportSQLiteDatabase)
                3 -> {
                    this as SemanticsPropertyReceiver
                    // c!! throws when c is null, so this branch is the one Intent-free, non-SQL
                    // action that requires a non-null c; the content description is set before the
                    // role.
                    this.contentDescription = c!!
                    this.role = Role.Image
                    Unit
                }

                4 -> {
                    this as Intent
                    // c goes in as the event id unchanged, so a null c yields params with a null
                    // id; fromWhere records which screen built the Intent.
                    this.putExtra("PARAMS",
                        EventPageParams(eventId = c, fromWhere = "EventHistorySection"))
                    Unit
                }

                5 -> {
                    this as Intent
                    // Same pattern as branch 4, but c is used as an organizer id in OrgPageParams.
                    this.putExtra("PARAMS",
                        OrgPageParams(orgId = c, fromWhere = "TicketCompletion"))
                    Unit
                }

                6 -> {
                    this as Intent
                    // Unlike branch 4, no fromWhere is given here, so EventPageParams supplies its
                    // own default for it.
                    this.putExtra("PARAMS",
                        EventPageParams(eventId = c, eventName = ""))
                    Unit
                }

                7 -> {
                    this as Intent
                    // Here c never becomes an id; it only selects the utm value. For example, c =
                    // "1" gives PAGE_TICKET_CONTINUE, c = "2" gives PAGE_TICKET_CANCEL, and any
                    // other value, null included, gives PAGE_TICKET_COMPLETE.
                    this.putExtra("PARAMS",
                        HomePageParams(
                            utm = when (c) {
                                "1" -> "PAGE_TICKET_CONTINUE"
                                "2" -> "PAGE_TICKET_CANCEL"
                                else -> "PAGE_TICKET_COMPLETE"
                            },
                        )
                    )
                    Unit
                }

                8 -> {
                    this as Intent
                    // The eventName argument is computed by an app helper at the moment invoke
                    // runs, using a fixed key.
                    this.putExtra("PARAMS",
                        EventPageParams(eventId = c, fromWhere = "FavoriteEvent",
                            eventName = app.base.AppHelpers.organicUtm("favorite_follow_event")))
                    Unit
                }

                9 -> {
                    this as Intent
                    // Same as branch 5, differing only in the fromWhere tag.
                    this.putExtra("PARAMS",
                        OrgPageParams(orgId = c, fromWhere = "FavoriteOrganizer"))
                    Unit
                }

                10 -> {
                    this as Intent
                    // Same as branch 4, differing only in the fromWhere tag.
                    this.putExtra("PARAMS",
                        EventPageParams(eventId = c,
                            fromWhere = "TicketContinue"))
                    Unit
                }

                11 -> {
                    this as SQLiteConnection
                    // Fetches at most one localEvent row whose eventId equals c. When c is null
                    // the parameter is bound to SQL NULL, and since "eventId = NULL" is never true
                    // in SQL, no row comes back and the branch returns null.
                    val sql = "SELECT * FROM localEvent WHERE eventId = ? LIMIT 1"
                    val stmt = this.prepare(sql)
                    try {
                        val _argIndex = 1
                        if (c == null) {
                            stmt.bindNull(_argIndex)
                        } else {
                            stmt.bindText(_argIndex, c)
                        }
                        // Column positions are looked up by name before the first step, and
                        // getColumnIndexOrThrow throws if any of these columns is missing from the
                        // result, so a renamed or dropped column fails here rather than during the
                        // read.
                        val _cursorIndexOfEventId =
                            getColumnIndexOrThrow(stmt, "eventId")
                        val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                        val _cursorIndexOfAddress =
                            getColumnIndexOrThrow(stmt, "address")
                        val _cursorIndexOfAddressRemark =
                            getColumnIndexOrThrow(stmt, "addressRemark")
                        val _cursorIndexOfRemark = getColumnIndexOrThrow(stmt, "remark")
                        val _cursorIndexOfTimezone =
                            getColumnIndexOrThrow(stmt, "timezone")
                        val _cursorIndexOfCurrency =
                            getColumnIndexOrThrow(stmt, "currency")
                        val _cursorIndexOfIsNewEFlow =
                            getColumnIndexOrThrow(stmt, "isNewEFlow")
                        val _cursorIndexOfIsShowQrcode =
                            getColumnIndexOrThrow(stmt, "isShowQrcode")
                        val _cursorIndexOfIsShowReplay =
                            getColumnIndexOrThrow(stmt, "isShowReplay")
                        val _cursorIndexOfReplayVideoReleaseTime =
                            getColumnIndexOrThrow(stmt, "replayVideoReleaseTime")
                        val _cursorIndexOfReplayVideoExpiryTime =
                            getColumnIndexOrThrow(stmt, "replayVideoExpiryTime")
                        val _cursorIndexOfOrgId = getColumnIndexOrThrow(stmt, "orgId")
                        val _cursorIndexOfStartDate =
                            getColumnIndexOrThrow(stmt, "startDate")
                        val _cursorIndexOfEndDate = getColumnIndexOrThrow(stmt, "endDate")
                        val _cursorIndexOfRegIsEditable =
                            getColumnIndexOrThrow(stmt, "regIsEditable")
                        val _cursorIndexOfRegEditableTime =
                            getColumnIndexOrThrow(stmt, "regEditableTime")
                        val _result: EventEntity?
                        if (stmt.step()) {
                            val _tmpEventId: String?
                            if (stmt.isNull(_cursorIndexOfEventId)) {
                                _tmpEventId = null
                            } else {
                                _tmpEventId = stmt.getText(_cursorIndexOfEventId)
                            }
                            val _tmpName: String?
                            if (stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = stmt.getText(_cursorIndexOfName)
                            }
                            val _tmpAddress: String?
                            if (stmt.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null
                            } else {
                                _tmpAddress = stmt.getText(_cursorIndexOfAddress)
                            }
                            val _tmpAddressRemark: String?
                            if (stmt.isNull(_cursorIndexOfAddressRemark)) {
                                _tmpAddressRemark = null
                            } else {
                                _tmpAddressRemark = stmt.getText(_cursorIndexOfAddressRemark)
                            }
                            val _tmpRemark: String?
                            if (stmt.isNull(_cursorIndexOfRemark)) {
                                _tmpRemark = null
                            } else {
                                _tmpRemark = stmt.getText(_cursorIndexOfRemark)
                            }
                            val _tmpTimezone: Double
                            // Timezone, currency and the flag columns are read without an isNull
                            // check, so the entity always gets a plain number for them.
                            _tmpTimezone = stmt.getDouble(_cursorIndexOfTimezone)
                            val _tmpCurrency: Int
                            // toInt() keeps only the low 32 bits of the stored long, so a value
                            // beyond the Int range wraps; for example 4294967297 becomes 1.
                            _tmpCurrency = stmt.getLong(_cursorIndexOfCurrency).toInt()
                            val _tmpIsNewEFlow: Boolean
                            val _tmp: Int
                            // Booleans are stored as integers: 0 maps to false and any other
                            // value, such as 1 or 2, maps to true.
                            _tmp = stmt.getLong(_cursorIndexOfIsNewEFlow).toInt()
                            _tmpIsNewEFlow = _tmp != 0
                            val _tmpIsShowQrcode: Boolean
                            val _tmp_1: Int
                            _tmp_1 = stmt.getLong(_cursorIndexOfIsShowQrcode).toInt()
                            _tmpIsShowQrcode = _tmp_1 != 0
                            val _tmpIsShowReplay: Boolean
                            val _tmp_2: Int
                            _tmp_2 = stmt.getLong(_cursorIndexOfIsShowReplay).toInt()
                            _tmpIsShowReplay = _tmp_2 != 0
                            val _tmpReplayVideoReleaseTime: String?
                            if (stmt.isNull(_cursorIndexOfReplayVideoReleaseTime)) {
                                _tmpReplayVideoReleaseTime = null
                            } else {
                                _tmpReplayVideoReleaseTime =
                                    stmt.getText(_cursorIndexOfReplayVideoReleaseTime)
                            }
                            val _tmpReplayVideoExpiryTime: String?
                            if (stmt.isNull(_cursorIndexOfReplayVideoExpiryTime)) {
                                _tmpReplayVideoExpiryTime = null
                            } else {
                                _tmpReplayVideoExpiryTime =
                                    stmt.getText(_cursorIndexOfReplayVideoExpiryTime)
                            }
                            val _tmpOrgId: String?
                            if (stmt.isNull(_cursorIndexOfOrgId)) {
                                _tmpOrgId = null
                            } else {
                                _tmpOrgId = stmt.getText(_cursorIndexOfOrgId)
                            }
                            val _tmpStartDate: String?
                            if (stmt.isNull(_cursorIndexOfStartDate)) {
                                _tmpStartDate = null
                            } else {
                                _tmpStartDate = stmt.getText(_cursorIndexOfStartDate)
                            }
                            val _tmpEndDate: String?
                            if (stmt.isNull(_cursorIndexOfEndDate)) {
                                _tmpEndDate = null
                            } else {
                                _tmpEndDate = stmt.getText(_cursorIndexOfEndDate)
                            }
                            val _tmpRegIsEditable: Boolean
                            val _tmp_3: Int
                            _tmp_3 = stmt.getLong(_cursorIndexOfRegIsEditable).toInt()
                            _tmpRegIsEditable = _tmp_3 != 0
                            val _tmpRegEditableTime: String?
                            if (stmt.isNull(_cursorIndexOfRegEditableTime)) {
                                _tmpRegEditableTime = null
                            } else {
                                _tmpRegEditableTime = stmt.getText(_cursorIndexOfRegEditableTime)
                            }
                            // Every column read above goes into the entity by name, so the order
                            // in which they were read does not matter.
                            _result = EventEntity(
                                eventId = _tmpEventId,
                                name = _tmpName,
                                address = _tmpAddress,
                                addressRemark = _tmpAddressRemark,
                                remark = _tmpRemark,
                                timezone = _tmpTimezone,
                                currency = _tmpCurrency,
                                isNewEFlow = _tmpIsNewEFlow,
                                isShowQrcode = _tmpIsShowQrcode,
                                isShowReplay = _tmpIsShowReplay,
                                replayVideoReleaseTime = _tmpReplayVideoReleaseTime,
                                replayVideoExpiryTime = _tmpReplayVideoExpiryTime,
                                orgId = _tmpOrgId,
                                startDate = _tmpStartDate,
                                endDate = _tmpEndDate,
                                regIsEditable = _tmpRegIsEditable,
                                regEditableTime = _tmpRegEditableTime
                            )
                        } else {
                            _result = null
                        }
                        // Because with is inline, this return leaves invoke itself, and the
                        // finally block closes the statement before the value reaches the caller.
                        return _result
                    } finally {
                        // Closing in finally releases the prepared statement even when a column
                        // lookup or a read throws part way through.
                        stmt.close()
                    }
                }

                12 -> {
                    this as SQLiteConnection
                    // Removes every localOrder row whose orderId equals c. A null c binds NULL,
                    // matches no row and deletes nothing, and the branch returns Unit either way.
                    val sql = "DELETE FROM localOrder WHERE orderId = ?"
                    val stmt = this.prepare(sql)
                    try {
                        val _argIndex = 1
                        if (c == null) {
                            stmt.bindNull(_argIndex)
                        } else {
                            stmt.bindText(_argIndex, c)
                        }
                        // A single step() runs the DELETE; its boolean result is ignored because a
                        // DELETE produces no rows to read.
                        stmt.step()
                        Unit
                    } finally {
                        stmt.close()
                    }
                }

                13 -> {
                    this as SQLiteConnection
                    val sql = "SELECT * FROM OrgContactRoom WHERE id = ? LIMIT 1"
                    val stmt = this.prepare(sql)
                    try {
                        val _argIndex = 1
                        // Unlike the other SQL branches, c!! throws on a null c before the query
                        // runs; this happens inside try, so the statement is still closed.
                        stmt.bindText(_argIndex, c!!)
                        val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                        val _cursorIndexOfPhone = getColumnIndexOrThrow(stmt, "phone")
                        val _cursorIndexOfEmail = getColumnIndexOrThrow(stmt, "email")
                        val _cursorIndexOfPhoneCountryCode =
                            getColumnIndexOrThrow(stmt, "phoneCountryCode")
                        val _cursorIndexOfExt = getColumnIndexOrThrow(stmt, "ext")
                        val _result: ChannelEntity?
                        if (stmt.step()) {
                            val _tmpId: String?
                            if (stmt.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = stmt.getText(_cursorIndexOfId)
                            }
                            val _tmpName: String?
                            if (stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = stmt.getText(_cursorIndexOfName)
                            }
                            val _tmpPhone: String?
                            if (stmt.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null
                            } else {
                                _tmpPhone = stmt.getText(_cursorIndexOfPhone)
                            }
                            val _tmpEmail: String?
                            if (stmt.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null
                            } else {
                                _tmpEmail = stmt.getText(_cursorIndexOfEmail)
                            }
                            val _tmpPhoneCountryCode: Int
                            // phoneCountryCode is read as a number without a null check and
                            // narrowed with toInt(), which keeps the low 32 bits.
                            _tmpPhoneCountryCode =
                                stmt.getLong(_cursorIndexOfPhoneCountryCode).toInt()
                            val _tmpExt: String?
                            if (stmt.isNull(_cursorIndexOfExt)) {
                                _tmpExt = null
                            } else {
                                _tmpExt = stmt.getText(_cursorIndexOfExt)
                            }
                            // Only the first matching row becomes a ChannelEntity; its nullable
                            // text fields keep any NULLs as null.
                            _result = ChannelEntity(
                                id = _tmpId,
                                name = _tmpName,
                                phone = _tmpPhone,
                                email = _tmpEmail,
                                phoneCountryCode = _tmpPhoneCountryCode,
                                ext = _tmpExt
                            )
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        stmt.close()
                    }
                }

                14 -> {
                    this as SQLiteConnection
                    // Same as branch 12 but against localTicket, so every ticket row for the order
                    // c is removed, and a null c removes none.
                    val sql = "DELETE FROM localTicket WHERE orderId = ?"
                    val stmt = this.prepare(sql)
                    try {
                        val _argIndex = 1
                        if (c == null) {
                            stmt.bindNull(_argIndex)
                        } else {
                            stmt.bindText(_argIndex, c)
                        }
                        stmt.step()
                        Unit
                    } finally {
                        stmt.close()
                    }
                }

                else -> {
                    // Any a outside 0 to 14, negatives included, falls through to here, so this
                    // branch runs by default and expects a SQLiteConnection argument.
                    this as SQLiteConnection
                    // Unlike the single-row lookups there is no LIMIT, so every localTicket row
                    // for the order c is returned.
                    val sql = "SELECT * FROM localTicket WHERE orderId = ? "
                    val stmt = this.prepare(sql)
                    try {
                        val _argIndex = 1
                        if (c == null) {
                            stmt.bindNull(_argIndex)
                        } else {
                            stmt.bindText(_argIndex, c)
                        }
                        val _cursorIndexOfTicketId =
                            getColumnIndexOrThrow(stmt, "ticketId")
                        val _cursorIndexOfOrderId = getColumnIndexOrThrow(stmt, "orderId")
                        val _cursorIndexOfDataToJson =
                            getColumnIndexOrThrow(stmt, "dataToJson")
                        // The list starts empty and stays empty when nothing matches, including
                        // when c is null, so callers get an empty list rather than null.
                        val _result = mutableListOf<LocalTicket>()
                        // Loops until step() returns false, adding one LocalTicket per row;
                        // without an ORDER BY the row order is whatever SQLite yields.
                        while (stmt.step()) {
                            val _item: LocalTicket
                            val _tmpTicketId: String?
                            if (stmt.isNull(_cursorIndexOfTicketId)) {
                                _tmpTicketId = null
                            } else {
                                _tmpTicketId = stmt.getText(_cursorIndexOfTicketId)
                            }
                            val _tmpOrderId: String?
                            if (stmt.isNull(_cursorIndexOfOrderId)) {
                                _tmpOrderId = null
                            } else {
                                _tmpOrderId = stmt.getText(_cursorIndexOfOrderId)
                            }
                            val _tmpDataToJson: String?
                            if (stmt.isNull(_cursorIndexOfDataToJson)) {
                                _tmpDataToJson = null
                            } else {
                                _tmpDataToJson = stmt.getText(_cursorIndexOfDataToJson)
                            }
                            // All three values may be null, because each one is passed through its
                            // own isNull check above.
                            _item = LocalTicket(_tmpTicketId, _tmpOrderId, _tmpDataToJson)
                            _result.add(_item)
                        }
                        // Returns the whole list only after the last row has been read; the
                        // finally block then closes the statement.
                        return _result
                    } finally {
                        stmt.close()
                    }
                }
            }
        }
    }
}
