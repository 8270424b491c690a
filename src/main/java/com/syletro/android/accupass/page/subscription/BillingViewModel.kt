/*
 * Turns a product id into billing-flow parameters and hands them to the screen through buyEvent.
 * SKU details come from the billing lifecycle held by the App. purchases is a public list that
 * this class never fills itself. With no earlier purchases buy posts one plain purchase; otherwise
 * it posts one set of parameters per earlier purchase, either plain or as a replacement of that
 * purchase.
 */
package com.syletro.android.accupass.page.subscription

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.syletro.android.accupass.App
import com.syletro.android.accupass.service.billing.SingleLiveEvent
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the App's own LiveData reference, so details loaded by the billing lifecycle show up
     * here.
     */
    private val skusWithSkuDetails: MutableLiveData<Map<String, SkuDetails>> =
            (application as App).billingClientLifecycle.skusWithSkuDetails

    val buyEvent = SingleLiveEvent<BillingFlowParams>()

    // PURCHASED EVENTS
    var purchases = arrayListOf<Purchase>()
    var userCanSubscript = true

    /**
     * Posts nothing and only logs an error when the details map is unset or has no entry for sku.
     */
    fun buy(sku: String) {

        Log.i("Billing", "Regular purchase.")

        skusWithSkuDetails.value?.let { skusWithSkuDetails ->
            skusWithSkuDetails[sku]?.let {
                // Example: with earlier purchases whose first SKUs are direct_message_a and
                // monthly, buying yearly posts a plain flow and then a replacement of monthly's
                // token.
                if(purchases.size>0){
                    purchases.forEach {
                        // indexOf == 0 means the first SKU starts with direct_message; skus[0]
                        // throws when a purchase lists no SKUs.
                        if(it.skus[0].indexOf("direct_message") == 0){
                            val billingParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skusWithSkuDetails[sku]!!)
                                .build()
                            buyEvent.postValue(billingParams)
                            // Acts as continue: it ends only this lambda call, so later purchases
                            // are still handled.
                            return@forEach
                        }
                        // The old purchase token names the subscription being replaced, and the
                        // proration mode switches at once and charges the prorated difference.
                        val billingParams = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldSkuPurchaseToken(it.getPurchaseToken())
                                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                                .build())
                            .setSkuDetails(skusWithSkuDetails[sku]!!)
                            .build()
                        buyEvent.postValue(billingParams)
                    }
                }else{
                    val billingParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skusWithSkuDetails[sku]!!)
                        .build()
                    buyEvent.postValue(billingParams)
                }
                // Skips the error log below once details were found.
                return
            }
        }
        Log.e("Billing", "Could not find SkuDetails to make purchase.")
    }
}
