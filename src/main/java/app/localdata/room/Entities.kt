package app.localdata.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached event of an order (table LocalEvent), read back by the offline ticket pages. */
@Entity(tableName = "LocalEvent")
data class EventEntity(
    @PrimaryKey @JvmField val eventId: String,
    @JvmField val name: String,
    @JvmField val address: String,
    @JvmField val addressRemark: String,
    @JvmField val remark: String,
    @JvmField val timezone: Double,
    @JvmField val currency: Int,
    @JvmField val isNewEFlow: Boolean,
    @JvmField val isShowQrcode: Boolean,
    @JvmField val isShowReplay: Boolean,
    @JvmField val replayVideoReleaseTime: String,
    @JvmField val replayVideoExpiryTime: String,
    @JvmField val orgId: String,
    @JvmField val startDate: String,
    @JvmField val endDate: String,
    @JvmField val regIsEditable: Boolean,
    @JvmField val regEditableTime: String
)

/** An event the user has opened (table HistoryEvent), newest updateTime first in the history. */
@Entity(tableName = "HistoryEvent")
data class EventRecord(
    @PrimaryKey @JvmField val eventId: String,
    @JvmField val eventName: String,
    @JvmField val bannerUrl: String,
    @JvmField val startTime: String,
    @JvmField val endTime: String,
    @JvmField val eventPlaceType: String,
    @JvmField val city: String,
    @JvmField val timeZone: Double,
    @JvmField val updateTime: Long
)

/** A finished order (table LocalOrder) kept for the ticket widget and the offline ticket list. */
@Entity(tableName = "LocalOrder")
data class FinishOrderItem(
    @PrimaryKey @JvmField val orderId: String,
    @JvmField val eventId: String,
    @JvmField val ticketUsedStatus: Int,
    @JvmField val name: String,
    @JvmField val startTime: String,
    @JvmField val endTime: String,
    @JvmField val timeZone: Double,
    @JvmField val eventPlaceType: String,
    @JvmField val orgPhotoUrl: String
)

/** An organizer's contact (table OrgContactRoom). */
@Entity(tableName = "OrgContactRoom")
data class ChannelEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val phone: String,
    @JvmField val email: String,
    @JvmField val phoneCountryCode: Int,
    @JvmField val ext: String
)

/** A ranking event banner (table RankEvent) shown by the event widget. */
@Entity(tableName = "RankEvent")
data class BannerEntity(
    @PrimaryKey @JvmField val eventId: String,
    @JvmField val bannerUrl: String
)

/** One ticket of an order, stored as its JSON (table LocalTicket). */
@Entity(tableName = "LocalTicket")
data class LocalTicket(
    @PrimaryKey @JvmField val ticketId: String,
    @JvmField val orderId: String,
    @JvmField val dataToJson: String
)
