/*
 * Hosts a single chat room screen. It reads roomId, title, avatarUrl and partnerId from the
 * launching intent's extras, shows the title and a circle-cropped avatar, and attaches or reuses a
 * CustomChatFragment under a fixed tag. A coroutine fetches the partner's info on the IO
 * dispatcher and builds a quoted slogan line, then switches to the main thread to set it. onCreate
 * registers the room id and a business-card listener with IMKIT, and onDestroy resets both. The
 * fragment calls back doLeaveRoom, which also runs when the room-info request returns RESULT_OK.
 */
package com.syletro.android.accupass.page.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrivex.IAccupassListener
import com.garrivex.IMKIT
import com.garrivex.sdk.IMKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatActivity : AppCompatActivity(), CustomChatFragment.Listener {

    private lateinit var fragment: CustomChatFragment
    /**
     * Maps tag values to display labels. It is filled only when the partner has no status message,
     * and it is read inside the background coroutine.
     */
    var purposeDic:HashMap<String, String> = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room)

        // The !! throws if the activity is started with no extras at all, but any single key may
        // still come back null.
        val roomId = intent.extras!!.getString("roomId")
        val title = intent.extras!!.getString("title")
        val avatarUrl=intent.extras!!.getString("avatarUrl")
        val partnerId=intent.extras!!.getString("partnerId")

        findViewById<TextView>(R.id.tvChatTitle).text = title

        // Without a partnerId no lookup runs, and tvUserSlogan keeps whatever text the layout
        // gives it.
        partnerId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val chatPartnerInfo=AccuAPIService.getChatPartnerInfo(partnerId)

                if(chatPartnerInfo!=null){
                    var slogan=""
                    //沒設個性簽名時，用目的標籤組成
                    if(TextUtils.isEmpty(chatPartnerInfo.profile.statusMessage))
                    {
                        purposeDic.put("MakeFriend","找活動同好")
                        purposeDic.put("FindJob","找工作")
                        purposeDic.put("Recruit","找人才")
                        purposeDic.put("Invest","找投資項目")
                        purposeDic.put("Financing","募資、融資")
                        purposeDic.put("SkillExchange","交換技能")
                        purposeDic.put("NetWorking","認識新朋友")


                        // Marks the first matched label, which gets the greeting prefix. Unmatched
                        // tag values are skipped. For example, tags FindJob, Unknown and Invest
                        // give the prefix plus 找工作/找投資項目. If no tag matches, slogan stays empty.
                        var temp=true
                        chatPartnerInfo.tags.forEach {
                            //先轉換
                            val target=purposeDic.get(it.value)
                            target?.let {
                                //第一次不加分隔線
                                if(temp==true)
                                {
                                    slogan="Hi!我要"+target
                                    temp=false
                                }else
                                    slogan+="/"+target
                            }
                        }
                    }else
                    {
                        // statusMessage is non-empty in this branch, so the !! cannot throw.
                        slogan = chatPartnerInfo.profile.statusMessage!!
                    }

                    withContext(Dispatchers.Main) {
                        findViewById<TextView>(R.id.tvUserSlogan).text = "\""+slogan+"\""
                    }
                }else
                {
                    // When no partner info comes back, only an empty pair of quotes is shown.
                    withContext(Dispatchers.Main) {
                        findViewById<TextView>(R.id.tvUserSlogan).text = "\"\""
                    }
                }
            }
        }

        // After a configuration change the fragment manager restores the fragment under this tag,
        // so it is reused rather than adding a second copy.
        fragment = supportFragmentManager.findFragmentByTag("CustomChatFragment") as? CustomChatFragment
            ?: CustomChatFragment.newInstance(roomId, title).also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, it, "CustomChatFragment").commit()
            }

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.imgUserAvatar).setOnClickListener {
            // The room-info result comes back through onActivityResult as REQ_ROOM_INFO.
            fragment.showRoomInfo()
        }

        Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.ic_default_guest)
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById<ImageView>(R.id.imgUserAvatar))

        IMKIT.setCurrentActiveRoomID(roomId)

        IMKIT.setAccupassListener(object : IAccupassListener {
            override fun showBusinessCard(userId: String?) {
                BusinessCardActivity.startChatActivity(this@ChatActivity, userId!!)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Reading REQ_ROOM_INFO needs fragment, which onCreate always sets. Other request
                // codes fall through to super.
                fragment.REQ_ROOM_INFO -> doLeaveRoom()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to the screen drops the old connection and opens a
        // new one.
        IMKit.instance().disconnect()
        IMKit.instance().connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        IMKIT.setCurrentActiveRoomID("")
        // Swaps in a no-op listener, so a business-card request after this screen is gone starts
        // nothing.
        IMKIT.setAccupassListener(object : IAccupassListener {
            override fun showBusinessCard(userId: String?) {}
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * CustomChatFragment.Listener callback; closing the activity is how the room is left.
     */
    override fun doLeaveRoom() {
        finish()
    }
}
