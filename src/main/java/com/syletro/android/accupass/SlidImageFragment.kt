/*
 * Shows one slide image, loaded with Glide from the "url" argument, and makes it clickable. The
 * click reads the "id" argument. If it holds a web link, WebActivity opens it: directly when the
 * link contains accupass.com, and after a confirmation dialog otherwise. Any other id is treated
 * as an event id, and EventActivity opens with it and the GA tag argument.
 */
package com.syletro.android.accupass

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.Constants.EVENT_TRACE_KEY
import com.syletro.event.EventActivity
import page.params.EventPageParams
import com.bumptech.glide.Glide

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SlidImageFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val parent = inflater.inflate(R.layout.fragment_slid_image, container, false)
        // All three values come from the fragment arguments and are null when the arguments or the
        // key are missing.
        val url = arguments?.getString("url")
        val id = arguments?.getString("id")
        val gaTag = arguments?.getString(EVENT_TRACE_KEY.GA_TAG)
        val imgSlide = parent.findViewById<ImageView>(R.id.imgSlide)
        imgSlide.setOnClickListener {
            if (id?.indexOf("http")!! >-1) {
                if (id.contains("accupass.com")) {
                    WebActivity.startWebActivity(context, id)
                } else {
                    context!!.let { itContext ->
                        val dialog = AlertDialog.Builder(itContext)
                            .setTitle(R.string.channel_accupass_reminds_you)
                            .setMessage(R.string.channel_you_are_opening_an_external_link)
                            .setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener{
                                override fun onClick(di: DialogInterface?, p1: Int) {
                                    di?.dismiss()
                                }

                            })
                            .setPositiveButton(R.string.channel_opening_an_external_link_continue, object : DialogInterface.OnClickListener{
                                override fun onClick(di: DialogInterface?, p1: Int) {
                                    // Continuing opens the same WebActivity page the direct branch
                                    // would have opened; cancelling only closes the dialog.
                                    WebActivity.startWebActivity(context, id)
                                    di?.dismiss()
                                }
                            })
                            .setCancelable(true)
                            .create()
                        dialog.show()
                    }
                }
            } else {
                val context = parent.context
                Intent(context, EventActivity::class.java).apply {
                    putExtra("PARAMS", EventPageParams(id, null, gaTag, null, null, null))
                    putExtra(EVENT_TRACE_KEY.GA_TAG,gaTag)
                    startActivity(this)
                }
            }
        }
        // The image is requested at 800x600, and the event drawable is shown while it loads.
        Glide.with(parent.context)
            .load(url)
            .placeholder(R.drawable.event)
            .override(800,600)
            .into(imgSlide)
        return parent
    }
}
