/*
 * Exercises the IMKit chat SDK's REST calls against the chat routes of a local Backend. Each test
 * starts the Backend on a free port and initializes the shared IMKit singleton with a client key
 * and a token the Backend issued for u1. Every callback-based call goes through await, which pumps
 * the Robolectric main looper until the callback fires. The Backend's existing rooms, invitations
 * and messages fix the expected ids and counts. Its store is read directly to check what was
 * uploaded or posted.
 */
package com.garrivex.sdk

import android.os.Looper
import com.garrivex.sdk.model.Badge
import com.garrivex.sdk.model.Client
import com.garrivex.sdk.model.Invitation
import com.garrivex.sdk.model.ListResult
import com.garrivex.sdk.model.Message
import com.garrivex.sdk.model.Room
import com.garrivex.sdk.model.RTCSession
import com.garrivex.sdk.model.RTCSessionDescription
import org.json.JSONObject
import com.garrivex.widget.sendhandler.SendLocationHandler
import com.garrivex.widget.sendhandler.SendStickerHandler
import android.location.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import standin.Backend
import java.io.File

/** IMKit's REST calls against the chat server stand-in (im/ of the backend stand-in). */
@RunWith(RobolectricTestRunner::class)
class IMKitTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    /**
     * The token is issued for u1, so every call is made as that user; the singleton is initialized
     * again for each test instance.
     */
    private val kit = IMKit.instance().init(RuntimeEnvironment.getApplication(), "accupass-im")
        .also { it.token = backend.store().issueToken("u1") }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /** Runs one call and waits on the main looper for its result (or failure). */
    private fun <T> await(call: (IMRestCallback<T>) -> Unit): Any? {
        // Unit marks that no answer has come yet, because a result could itself be null.
        var got: Any? = Unit
        call(object : IMRestCallback<T>() {
            override fun onResult(result: T) { got = result }
            // Failures are returned, not thrown, so callers cast the result to IMError to check
            // its code.
            override fun onFailure(c: Call<ApiResponse<T>>?, t: Throwable) { got = t }
        })
        // Robolectric runs main-looper work only when idled, so the loop idles it every 20 ms and
        // gives up after 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (got == Unit) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return got
    }

    @Suppress("UNCHECKED_CAST")
    private fun rooms() = (await<ListResult<Room>> { kit.getRooms(0, 10, true, it) } as ListResult<Room>)

    private fun messages(room: String) =
        (await<ListResult<Message>> { kit.getRoomMessages(room, "", "", 10, it) } as ListResult<*>).data.map { it as Message }

    @Test
    fun loginRoomListAndSendingRoundTrip() {
        // loadCurrentClient also keeps the client in the kit, so currentClient() returns u1 with
        // its nickname.
        val me = await<Client> { kit.loadCurrentClient(it) } as Client
        assertEquals(listOf("u1", "Amy"), listOf(me.id, kit.currentClient().nickname))

        val rooms = rooms()
        assertEquals(2, rooms.totalCount)
        assertEquals(listOf("room-meetup", "room-amy-ben"), rooms.data.map { it.id })
        // Unread counts per room, 2 and 1; their sum, 3, is the badge checked next.
        assertEquals(listOf(2, 1), rooms.data.map { it.unread })
        assertEquals("Ben Chen", rooms.data[1].partner.nickname)
        assertEquals("wave", rooms.data[0].lastMessage.sticker)
        assertEquals(3, (await<Badge> { kit.getBadge(it) } as Badge).badge)
        // getBadge also keeps the count on kit.badge.
        assertEquals(3, kit.badge)

        // The send handlers take no callback, so the test later polls the room's messages until at
        // least five are there or 10 seconds pass.
        SendStickerHandler("room-amy-ben").send("smile")
        val loc = Location("gps").apply { latitude = 25.04; longitude = 121.51 }
        SendLocationHandler("room-amy-ben").send(loc, "Station")
        var sent = messages("room-amy-ben")
        val end = System.currentTimeMillis() + 10_000
        while (sent.size < 5 && System.currentTimeMillis() < end) { Thread.sleep(50); sent = messages("room-amy-ben") }
        val sticker = sent.first { it.type == "sticker" }
        // Matching on sender u1 keeps a location sent by another member from being picked.
        val location = sent.first { it.type == "location" && it.sender.id == "u1" }
        assertEquals(listOf("sticker", "smile", "u1"), listOf(sticker.type, sticker.sticker, sticker.sender.id))
        assertEquals(listOf("location", "Station", 25.04, 121.51), listOf(location.type, location.message, location.latitude, location.longitude))
        // Index 1 is a message that was already in the room, and it replies to msg-1.
        assertEquals("Sure, see you there", sent[1].message)
        assertEquals("msg-1", sent[1].reply.id)
        // sending marks the room read up to the new message
        assertEquals(0, rooms().data.first { it.id == "room-amy-ben" }.unread)
    }

    @Test
    fun invitationsMutesLeavingAndErrors() {
        await<Client> { kit.loadCurrentClient(it) }
        @Suppress("UNCHECKED_CAST")
        val invites = (await<ListResult<Invitation>> { kit.getMyInvitations(it) } as ListResult<Invitation>).data
        // u1 has one invitation, to room-organizers from u3; joining gives members u3 then u1 and
        // empties the invitation list.
        assertEquals(listOf("room-organizers" to "u3"), invites.map { it.room.id to it.inviter.id })
        assertEquals(listOf("u3", "u1"), (await<Room> { kit.joinRoom("room-organizers", it) } as Room).members.map { it.id })
        assertEquals(0, (await<ListResult<Invitation>> { kit.getMyInvitations(it) } as ListResult<*>).totalCount)

        val muted = await<Client> { kit.muteRoom("room-meetup", it) } as Client
        // muteRoom returns the updated client, whose mute list holds the room id.
        assertEquals(listOf("room-meetup"), muted.mute.map { it.value })
        // With room-meetup muted, its 2 unread no longer count, so the badge drops from 3 to 1.
        assertEquals(1, (await<Badge> { kit.getBadge(it) } as Badge).badge)

        // u1 removing itself leaves room-meetup: the room moves from the room list to the quitted
        // rooms, and a leaveRoom message is posted.
        await<Room> { kit.deleteMember("room-meetup", "u1", true, it) }
        assertEquals(listOf("room-organizers", "room-amy-ben"), rooms().data.map { it.id })
        assertEquals(listOf("room-meetup"), (await<ListResult<Room>> { kit.getQuittedRooms(0, 50, false, it) } as ListResult<*>).data.map { (it as Room).id })
        assertEquals("leaveRoom", backend.store().chat.messages.last().messageType)

        // Removing another member, u3, from room-organizers is refused with 403.
        val notMine = await<Room> { kit.deleteMember("room-organizers", "u3", true, it) } as IMError
        assertEquals(403, notMine.code)
        // An unknown token makes the Backend answer 401.
        kit.token = "expired"
        assertEquals(401, (await<Client> { kit.loadCurrentClient(it) } as IMError).code)
    }

    @Test
    fun uploadsReportProgressAndGiveTheFileUrl() {
        // 5000 bytes of a repeating byte pattern, so the byte comparison at the end would catch
        // truncation or reordering.
        val file = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        var transferred = 0L
        // get() blocks on the returned future until the upload ends; the lambda's first argument
        // is the byte count sent so far, which must reach 5000.
        val stored = kit.uploadFileToRoom("room-amy-ben", file.path, "audio/m4a", null) { n, _ -> transferred = n }.get()
        assertEquals(listOf(5000, "audio/m4a", "room-amy-ben", "u1"), listOf(stored.length, stored.mimetype, stored.bucketName, stored.client))
        assertEquals(5000L, transferred)
        // The file URL is the base URL plus im/files/, the room id and the stored file id.
        assertEquals(backend.baseUrl() + "im/files/room-amy-ben/" + stored.id, kit.getFileUrl(stored))
        assertTrue(backend.store().chat.files.single().data.contentEquals(file.readBytes()))
    }

    @Test
    fun callSessionsAndSignalling() {
        // A new session starts in the calling state, with u1 as initiator.
        val session = await<RTCSession> { kit.rtc.createSession("room-amy-ben", it) } as RTCSession
        assertEquals(listOf("room-amy-ben", "u1", "calling"), listOf(session.roomId, session.initiator, session.status))
        await<RTCSession> { kit.rtc.connectSession(session.id, it) }
        val offer = RTCSessionDescription().apply { type = "offer"; sdp = "v=0"; setTo("u2") }
        // The offer is addressed to u2, and the reply reports one pending item.
        assertEquals(1, (await<JSONObject> { kit.rtc.offer(offer, it) } as JSONObject).getInt("pending"))
        assertEquals(1, (await<JSONObject> { kit.rtc.getIceServers(it) } as JSONObject).getJSONArray("stunservers").length())
        assertEquals("ended", (await<RTCSession> { kit.rtc.endSession(session.id, it) } as RTCSession).status)
        // Once the session has ended, a heartbeat is refused with 409.
        assertEquals(409, (await<RTCSession> { kit.rtc.updateSessionHeartbeat(session.id, it) } as IMError).code)
    }
}
