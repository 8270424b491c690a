/*
 * Shows a screen for buying one fixed product and for consuming a purchase, listing the purchases
 * the billing client reports. The app-wide BillingClientLifecycle is added as an observer of this
 * activity's lifecycle. A purchase click goes to BillingViewModel.buy, and its buyEvent LiveData
 * is observed here so the flow params are sent back to the billing client together with this
 * activity. Purchase updates fill the text view and set ptoken, which the second button then
 * consumes.
 */
package com.syletro.android.accupass.page.social

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syletro.android.accupass.App
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.subscription.BillingViewModel
import com.syletro.android.accupass.service.BillingClientLifecycle
import com.android.billingclient.api.Purchase

class SubscriptionActivity : BaseActivity() {

    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel
    /**
     * Holds the token of the last purchase in the most recent update, and stays empty until the
     * first non-null list arrives.
     */
    var ptoken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_buy)
        billingClientLifecycle = (application as App).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel::class.java)

        findViewById<Button>(R.id.button_purchase).setOnClickListener {
            billingViewModel.buy("android.test.purchased")
        }

        findViewById<Button>(R.id.button_query_owned).setOnClickListener {
            // Consumes whatever token ptoken holds at the moment of the click.
            billingClientLifecycle.consumePurchase(ptoken)
        }

        // Show the purchases when they update
        billingClientLifecycle.purchases.observe(this, Observer { purchases: List<Purchase>? ->
            if (purchases != null) {
                var s = ""
                for (purchase in purchases) {
                    // Each pass overwrites the token, so the last one wins: for purchases A then
                    // B, ptoken ends up with B's token.
                    ptoken = purchase.purchaseToken
                    // Each purchase adds two lines, its first SKU and then its token.
                    s += "${purchase.skus[0]}\n${purchase.purchaseToken}\n"
                }
                findViewById<TextView>(R.id.text_view1).text = s
            }
        })

        // Launch the billing flow when the button is clicked, watching for events.
        billingViewModel.buyEvent.observe(this, Observer { billingFlowParams ->
            if (billingFlowParams != null) {
                // Launching happens here rather than in the view model because the call takes this
                // activity.
                billingClientLifecycle.launchBillingFlow(this, billingFlowParams)
            }
        })
    }

    override fun setScreenName(): String {
        return "Subscription"
    }

    companion object {
        private const val TAG = "SubscriptionActivity"
    }
}
