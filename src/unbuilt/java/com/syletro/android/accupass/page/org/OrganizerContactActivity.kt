/*
 * Shows a contact form for sending a message to one organizer. startPage passes the organizer id
 * and name as extras, and onCreate reads them back. onCreate closes the page at once if either is
 * missing, and otherwise binds the layout to OrganizerContactViewModel. The send button switches
 * the ViewSwitcher to child 1 and asks the view model to validate and send. Its sendOK result
 * closes the page on success, and otherwise switches back to child 0 so the form can be edited.
 */
package com.syletro.android.accupass.page.org

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.ActivityOrganizerContactBinding
import com.syletro.android.accupass.widget.RoundConstraintLayout

class OrganizerContactActivity : BaseActivity() {
    private lateinit var binding: ActivityOrganizerContactBinding
    private val viewModel: OrganizerContactViewModel by viewModels {
        OrganizerContactViewModel.Factory()
    }

    /**
     * Both are filled from the intent in onCreate and are non-null past its early-return check.
     */
    private var oid: String? = ""
    private var orgName: String? = ""

    companion object {
        /**
         * These extra keys must match the ones onCreate reads, or the page finishes immediately.
         */
        fun startPage(ctx: Context, orgId: String, orgName: String) {
            ctx.startActivity(Intent(ctx, OrganizerContactActivity::class.java).apply {
                putExtra("ORGANIZER_ID", orgId)
                putExtra("ORGANIZER_NAME", orgName)
            })
        }
    }

    override fun setScreenName(): String {
        return "OrgainzerContactActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organizer_contact)

        // Data binding gives the layout the view model, and lifecycleOwner lets its bindings
        // follow LiveData updates.
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_organizer_contact
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        oid = intent?.getStringExtra("ORGANIZER_ID")
        orgName = intent?.getStringExtra("ORGANIZER_NAME")

        if (oid == null || orgName == null) {
            finish()
            return
        }

        findViewById<TextView>(R.id.tvOrgName).text = orgName

        findViewById<RoundConstraintLayout>(R.id.btnSend).setOnClickListener {
            findViewById<ViewSwitcher>(R.id.switcher).displayedChild = 1
            // oid is non-null here, since onCreate returns before this point when it is null.
            viewModel.postQuestion(oid!!)
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // sendOK starts false, so the first delivery shows child 0. Later, a false result from a
        // failed send or failed validation returns to the form.
        viewModel.sendOK.observe(this) {
            if (it) {
                finish()
            }

            findViewById<ViewSwitcher>(R.id.switcher).displayedChild = 0
        }
    }
}
