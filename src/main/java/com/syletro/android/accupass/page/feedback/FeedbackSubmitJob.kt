/*
 * Sends a feedback request with its images through the view model's repository and reports the
 * outcome by posting a Resource to the view model's uploadResult.
 */
package com.syletro.android.accupass.page.feedback

import android.net.Uri
import com.syletro.core.model.Resource
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.RequestPostFeedback

class FeedbackSubmitJob(
    private val viewModel: FeedbackVM, private val request: RequestPostFeedback, private val images: ArrayList<Uri>
) {

    suspend fun submit() {
        val resp: SimpleResponse? = viewModel.repository.postFeedback(
            request, images
        )

        // There are three outcomes: a successful response posts success(null), an unsuccessful one
        // posts an error with "upload_error", and a null response posts an error with an empty
        // message. postValue lets this run off the main thread.
        if (resp != null) {
            if (resp.isSuccess) {
                viewModel.uploadResult.postValue(Resource.success(null))
            } else {
                viewModel.uploadResult.postValue(Resource.error(null, "upload_error"))
            }
        } else viewModel.uploadResult.postValue(Resource.error(null, ""))
    }

}
