/*
 * Confirmation screen: after the base activity's onCreate it puts the upload-success string into
 * the feedback layout's text view, then finishes itself two seconds later.
 */
package com.syletro.android.accupass.page.feedback

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.syletro.android.accupass.databinding.ViewPageFeedbackBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.strings.R as StringsR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shown after FeedbackActivity sent the form: tells the user it arrived, then closes by itself.
 */
class FeedbackDoneActivity : NewBaseActivity<ViewPageFeedbackBinding>() {

    override fun getTrackingCategory(): String = "FeedbackDoneActivity"

    override fun getScreenName(): String = "FeedbackDone"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvFeedback.setText(StringsR.string.feedback_upload_success)
        // Launched in lifecycleScope, so if the activity is destroyed before the 2000 ms delay
        // ends, the coroutine is cancelled and finish is not called.
        lifecycleScope.launch {
            delay(2000)
            finish()
        }
    }

    override fun createBinding(): ViewPageFeedbackBinding = ViewPageFeedbackBinding.inflate(layoutInflater)
}
