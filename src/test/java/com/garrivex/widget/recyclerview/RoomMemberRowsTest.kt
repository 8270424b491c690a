/*
 * Renders RoomMemberRecyclerViewAdapter in a RecyclerView inside a Robolectric activity and reads
 * the row views back. The list is measured and laid out by hand at 480 by 800. Members are plain
 * Client objects built by client(), whose avatar URLs are loaded through the SDK's Glide setup.
 * One test covers the texts of a full and an empty member, the more button's callback and the
 * stable item ids.
 */
package com.garrivex.widget.recyclerview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrivex.sdk.IMKit
import com.garrivex.sdk.model.Client
import com.garrivex.widget.GlideRequests
import com.garrivex.widget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room info page's member rows, their avatars loaded through the SDK's Glide module (GlideApp). */
@RunWith(RobolectricTestRunner::class)
class RoomMemberRowsTest {
    private fun client(id: String, nickname: String?, description: String?) =
        Client().apply { setId(id); setNickname(nickname); setDescription(description); setAvatarUrl("http://127.0.0.1:9/$id.png") }

    @Test
    fun rowsShowNameInitialAndDescriptionAndTheMoreButtonReportsItsMember() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IMKit.instance().init(activity, "client-key")
        // Glide.with returning GlideRequests shows that the SDK's generated Glide API is the one
        // in use.
        assertTrue(Glide.with(activity) is GlideRequests)
        val clicked = mutableListOf<String>()
        val adapter = RoomMemberRecyclerViewAdapter(activity).apply {
            setItemListener { _, member -> clicked += member.id }
            setData(listOf(client("c1", "Mia", "Host"), client("c2", null, null)))
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Without a manual measure and layout the RecyclerView has no size and creates no rows to
        // inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()

        val first = list.getChildAt(0); val second = list.getChildAt(1)
        // The placeholder shows the nickname's first letter, M from Mia.
        assertEquals(listOf("Mia", "M", "Host"), listOf(R.id.im_member_name, R.id.im_avatar_placeholder, R.id.im_member_description).map { first.findViewById<TextView>(it).text.toString() })
        // A null nickname and description give empty text, including an empty placeholder.
        assertEquals(listOf("", "", ""), listOf(R.id.im_member_name, R.id.im_avatar_placeholder, R.id.im_member_description).map { second.findViewById<TextView>(it).text.toString() })
        // The more button reports the member of its own row, here c2.
        second.findViewById<View>(R.id.im_member_more_button).performClick()
        assertEquals(listOf("c2"), clicked)
        // Stable item ids are the member id's hashCode widened to Long.
        assertEquals("c1".hashCode().toLong(), adapter.getItemId(0))
    }
}
