/*
 * Checks the chat SDK's models and local helpers without a server. Message and Room are parsed
 * from JSON strings, and Message is serialized back with only its set fields. PrefHelper builds
 * folders from preference objects. IMRoomSearchUtil keeps a search history, used after IMKit is
 * initialized.
 */
package com.garrivex.sdk

import com.garrivex.sdk.model.Message
import com.garrivex.sdk.model.Room
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat SDK's message and room parsing, message building, folders and search history. */
@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {
    @Test
    fun messagesParseTheirExtraAndSerializeCompactly() {
        val m = Message.fromJSON("""{"_id":"m1","room":"r1","messageType":"url","message":"hi","width":0,"latitude":0.0,
            "extra":{"data":[{"title":"T","description":"D","mimeType":"text/html","images":"https://img.test/a.png"}]}}""")
        // The first item of extra.data fills title, description, mimetype and thumbnailUrl, and
        // m.extra holds that item flattened to a JSON string.
        assertEquals(listOf("T", "D", "text/html", "https://img.test/a.png"), listOf(m.title, m.description, m.mimetype, m.thumbnailUrl))
        assertEquals("T", JSONObject(m.extra).getString("title"))

        m.reply = Message().apply { id = "m0" }
        val json = JsonParser.parseString(m.toString()).asJsonObject
        // Only these keys go out: width 0, the id and the title-style fields are dropped, latitude
        // 0.0 stays, and reply is reduced to its id.
        assertEquals(setOf("room", "messageType", "message", "thumbnailUrl", "latitude", "extra", "reply"), json.keySet())
        assertEquals("m0", json["reply"].asString)
        // the extra goes out as received (nested); the stored string is the flattened one
        assertEquals("T", json["extra"].asJsonObject["data"].asJsonArray[0].asJsonObject["title"].asString)
        // EXTRA_LEGACY_MODE is a static flag, so finally resets it for other tests; in legacy mode
        // extra goes out as the stored string.
        Message.EXTRA_LEGACY_MODE = true
        try { assertEquals(m.extra, JsonParser.parseString(m.toString()).asJsonObject["extra"].asString) } finally { Message.EXTRA_LEGACY_MODE = false }

        assertEquals("text", Message().type)
        // Input that is not JSON gives null instead of an exception.
        assertNull(Message.fromJSON("not json"))
        assertEquals("https://example.test/x", MessageUtil.containsURL("see example.test/x now"))
        assertNull(MessageUtil.containsURL("no link here"))
    }

    @Test
    fun roomPrefsFoldersAndSearchHistory() {
        val room = Room.fromJSON("""{"_id":"r1","muted":false,"pref":{"hidden":true,"muted":true,"tags":["work","vip"]}}""")
        // The pref object overrides the top-level muted false, and a parsed room starts as locally
        // available.
        assertEquals(listOf(true, true, Room.LOCAL_STATUS_AVAILABLE), listOf(room.isHidden, room.isMuted, room.localStatus))
        assertEquals(listOf("work", "vip"), room.tags.map { it.value })

        // The folder_ keys hold each folder's children, and folders-meta gives the folders' names
        // and order.
        val prefs = listOf(
            """{"key":"folder_a","data":{"children":[{"id":"r1","type":"room"},{"id":"r2","type":"room"}]}}""",
            """{"key":"folder_b","data":{"children":[{"id":"r3","type":"room"}]}}""",
            """{"key":"folders-meta","data":[{"key":"folder_b","name":"Work"},{"key":"folder_a","name":"Friends"}]}""",
        ).map { JsonParser.parseString(it).asJsonObject }
        PrefHelper.updateFolderPrefs(prefs)
        // Folder order follows folders-meta, so Work, which is folder_b, comes before Friends.
        assertEquals(listOf("Work" to listOf("r3"), "Friends" to listOf("r1", "r2")),
            PrefHelper.getFolders().map { f -> f.name to f.children.map { it.id } })

        IMKit.instance().init(RuntimeEnvironment.getApplication(), "key")
        IMRoomSearchUtil.addSearchHistory("meetup")
        // The semicolon is dropped from the stored term, so a;b is kept as ab.
        IMRoomSearchUtil.addSearchHistory("a;b")
        // Adding meetup again leaves a single copy of it, and the call returns the whole list.
        assertEquals(listOf("meetup", "ab"), IMRoomSearchUtil.addSearchHistory("meetup"))
        assertEquals(listOf("ab"), IMRoomSearchUtil.deleteSearchHistory("meetup"))
        assertEquals(listOf("ab"), IMRoomSearchUtil.getSearchHistory())
    }
}
