// Stand-in for the app's Google Play Billing holder (the class is missing from the tree, and Play's billing
// service cannot be reached under Robolectric or off a device): it answers as an account that has bought
// nothing. Play offers no products, so no purchase flow starts, the purchase list stays empty, and nothing
// can be consumed. Only the members the built code calls.
package com.syletro.android.accupass.service;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BillingClientLifecycle implements LifecycleEventObserver {
    private static final String TAG = "BillingLifecycle";
    private static volatile BillingClientLifecycle instance;

    /** Product id to its details, as Play offers them (none here). */
    public final MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();
    /** The purchases the account owns (none here). */
    public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    private BillingClientLifecycle(Application app) { }

    public static BillingClientLifecycle getInstance(Application app) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) instance = new BillingClientLifecycle(app);
            }
        }
        return instance;
    }

    /** On create the holder "connects": Play is unavailable, so it reports no products and no purchases. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            Log.d(TAG, "Play billing unavailable: no products, no purchases");
            skusWithSkuDetails.postValue(Collections.emptyMap());
            purchases.postValue(Collections.emptyList());
        }
    }

    /** No purchase flow can start; answers BILLING_UNAVAILABLE. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.d(TAG, "launchBillingFlow: billing unavailable");
        return BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
    }

    /** Nothing is owned, so there is nothing to consume. */
    public void consumePurchase(String purchaseToken) {
        Log.d(TAG, "consumePurchase: no purchase with token " + purchaseToken);
    }
}
