/*
 * Gathers the form fields and device details into a RequestPostFeedback and submits it in
 * viewModelScope through FeedbackSubmitJob. The job sends it via repository and writes the result
 * to uploadResult, which observers watch to learn whether the upload worked. Because the launch is
 * tied to viewModelScope, clearing the view model cancels an upload still in flight.
 */
package com.syletro.android.accupass.page.feedback

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote2.FeedbackUploader
import com.syletro.common.base.BaseVM
import com.syletro.android.accupass.BuildConfig
import com.syletro.core.model.Resource
import com.syletro.core.service.RequestPostFeedback
import kotlinx.coroutines.launch

class FeedbackVM(application: Application,
                 val repository: FeedbackUploader): BaseVM(application) {

    /**
     * Starts empty, and each upload posts exactly one success or error Resource.
     */
    val uploadResult : MutableLiveData<Resource<Any>> = MutableLiveData()

    /** Sends the form with this device's network, app version, carrier and model. */
    fun uploadFeedback(feedbackType: String, type: Int, description: String, email: String, imageUris: ArrayList<Uri>) {
        // Either service may be missing, so both casts are nullable and absent values become empty
        // strings; for example, with no active network the network type is sent as an empty
        // string.
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val telephony = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val request = RequestPostFeedback(
            type, description, email, connectivity?.activeNetworkInfo?.typeName.orEmpty(),
            BuildConfig.VERSION_NAME, telephony?.networkOperatorName.orEmpty(), Build.MODEL
        )
        // Returns at once, and the result arrives later through uploadResult.
        viewModelScope.launch { FeedbackSubmitJob(this@FeedbackVM, request, imageUris).submit() }
    }
}
