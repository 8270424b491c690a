/*
 * Hosts the login screen and decides where the user goes after it. onCreate reads LoginPageParams
 * from the "PARAMS" extra, puts LoginFragment in the container only on first creation, and
 * registers the back-stack listener. showErrorDialog builds a one-button dialog from string
 * resources. startNextPages reads the params stored by onCreate and turns them into an ordered
 * stack of intents, launches them together and then closes this activity.
 */
package com.syletro.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syletro.accountmanage.forgetpwd.BackStackChangeListener
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.dialog.OneActionDialog
import com.syletro.event.EventActivity
import com.syletro.login.databinding.ActivityLoginBinding
import com.syletro.login.login.LoginFragment
import com.syletro.strings.R as StringsR
import page.params.BuyTicketPageParams
import page.params.EventPageParams
import page.params.LoginPageParams

class LoginActivity : NewBaseActivity<ActivityLoginBinding>() {
    override fun getTrackingCategory(): String = "LoginActivity"

    /**
     * Built when the activity instance is constructed but only registered in onCreate, so each new
     * instance registers its own listener.
     */
    private val backStackListener = BackStackChangeListener(this, 2)
    var params: LoginPageParams? = null
    /**
     * Mutable, and getScreenName returns whatever it holds at call time, so reassigning it changes
     * the reported screen name.
     */
    var tag = "LoginActivity"
    override fun getScreenName(): String = tag

    fun showErrorDialog() {
        val infoDialog = OneActionDialog()
        val dialogMessage = Bundle()
        // The dialog gets its texts only through this arguments Bundle under the keys "title",
        // "description" and "action", not through setters.
        dialogMessage.putString("title", getString(StringsR.string.dialog_error_title))
        dialogMessage.putString("description", getString(StringsR.string.pls_check_network_and_try_again))
        dialogMessage.putString("action", getString(StringsR.string.back_previous_step))
        infoDialog.apply {
            arguments = dialogMessage
            showCloseButton = true
        }.show(supportFragmentManager, "OneBtnDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared after super.onCreate, so anything the base class does in its own onCreate runs
        // before tracking is switched off.
        trackingEnabled = false
        // Stays null when the extra is missing; startNextPages then falls back to empty strings
        // and opens only the user browser.
        params = intent.getParcelableExtra("PARAMS")
        // After recreation the fragment manager restores LoginFragment itself. Without this check
        // a fresh instance would replace the restored one and its state would be lost.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fContainerView, LoginFragment(), "LoginFragment")
                commit()
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    companion object {
        const val defaultCode = Activity.RESULT_CANCELED
    }

    // Opens the user browser, then the event page and the ticket flow when their params are present
    fun startNextPages() {
        // A missing value becomes "", but isNewEFlow stays nullable because the ticket step needs
        // an explicit value.
        val eId = params?.eId ?: ""
        val utm = params?.utm ?: ""
        val eFlowUrl = params?.eFlowUrl ?: ""
        val isNewEFlow = params?.isNewEFlow

        val intents = mutableListOf<Intent>()

        val userIntent = Intent(this, UserBrowserActivity::class.java)
        intents.add(userIntent)

        // isNotBlank also treats an all-space id such as "  " as absent, so no event page is added
        // for it.
        if (eId.isNotBlank()) {
            val eventPageParams = EventPageParams(eId, null, null, utm, null, null)
            val eventIntent = Intent(this, EventActivity::class.java).apply {
                putExtra("PARAMS", eventPageParams)
            }
            intents.add(eventIntent)
        }

        // Both parts are required. For example, a URL with isNewEFlow == null adds no ticket page,
        // and the stack stays user browser plus an optional event page.
        if (eFlowUrl.isNotBlank() && isNewEFlow != null) {
            val buyTicketPageParams = BuyTicketPageParams(null, null, null, null, isNewEFlow, eFlowUrl, "UniversalLink")
            val buyTicketIntent = Intent(this, BuyTicketActivity::class.java).apply {
                putExtra("PARAMS", buyTicketPageParams)
            }
            intents.add(buyTicketIntent)
        }

        // startActivities keeps the array order as a back stack with the last intent on top. Back
        // from the ticket page returns to the event page and then to the user browser.
        startActivities(intents.toTypedArray())
        // Finishing removes the login screen, so Back never returns to it from the launched pages.
        finish()
    }

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }
}
