/*
 * Shows a contact form for one organizer, prefilled from the current user's info, and sends it
 * through SubmitContactLambda. onCreate reads the params extra, then sets up the views, then the
 * observers, then starts loading, so observers exist before anything is posted. Loading runs in
 * lifecycleScope and may fetch the user's info and the organizer's name and logo. Submission runs
 * in viewModelScope and reports only through the view model's LiveData, which the observers turn
 * into a progress state, toasts or filled fields.
 */
package com.syletro.organizer.contact

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.datetime.AppPreferences
import app.datetime.EventTracker
import app.session2.SessionHeaders
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import app.ui.util.setDebouncedClickListener
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.core.model.Resource
import com.syletro.login.login.LoginEditorActionListener
import com.syletro.organizer.databinding.ActivityOrganizerContactBinding
import com.syletro.strings.R as StringsR
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.params.OrgContactPageParams

class OrganizerContactActivity :
    NewBaseActivity<ActivityOrganizerContactBinding>() {

    override fun getTrackingCategory(): String = "OrganizerContactActivity"

    override fun getScreenName() = "ContactOrg"

    private val viewModel: OrgContactVM by viewModel()

    private val connectionChecker by inject<SessionHeaders>()
    private val tracker2 by inject<AppPreferences>()
    private val logger by inject<EventTracker>()

    private lateinit var params: OrgContactPageParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the activity was started without a "PARAMS" parcelable extra, so every caller
        // must supply one.
        params = intent.getParcelableExtra("PARAMS")!!

        logger.trackEvent("oId:${params.orgId}")

        initUI()
        initObserver()

        initData()
    }

    private fun initUI() {
        // Name and logo are shown only when they were passed in; otherwise initData fetches them.
        params.orgName?.let { binding.tvOrgName.text = it }

        params.orgUrl?.let { imageUrl ->
            ImageLoader.loadCircleImage(binding.ivOrgImg, imageUrl)
        }

        // The same variable is reused for four labels, each a "* " marker before a string
        // resource; the three hints use blue_gray5 as the second colour, while the content title
        // uses black.
        var mail =
            ContextUtils.createTwoColorText(
                this,
                "* ${this.getString(StringsR.string.name)}",
                CommonR.color.red4,
                CommonR.color.blue_gray5
            )
        binding.tilName.hint = mail
        mail = ContextUtils.createTwoColorText(
            this,
            "* ${this.getString(StringsR.string.email1)}",
            CommonR.color.red4,
            CommonR.color.blue_gray5
        )
        binding.tilMail.hint = mail
        mail = ContextUtils.createTwoColorText(
            this,
            "* ${this.getString(StringsR.string.phone)}",
            CommonR.color.red4,
            CommonR.color.blue_gray5
        )
        binding.tilPhone.hint = mail

        mail = ContextUtils.createTwoColorText(
            this,
            "* ${this.getString(StringsR.string.org_feedback_types)}",
            CommonR.color.red4,
            CommonR.color.black
        )
        binding.tvContentTitle.text = mail

        binding.etName.setOnEditorActionListener(
            LoginEditorActionListener(
                binding,
                1
            )
        )
        binding.ntvSend.run {
            setText(getString(StringsR.string.send))
            setConfirmEnable(true)
            // Inputs are read and trimmed at click time, so the latest text is sent.
            setClick {
                val mail = binding.etMail.text.toString().trim()
                val name = binding.etName.text.toString().trim()
                val contactNumber = binding.etPhone.text.toString().trim()
                val content = binding.etContent.text.toString().trim()
                // viewModelScope ties the request to the view model rather than this activity, and
                // its outcome reaches the screen only through LiveData.
                viewModel.viewModelScope.launch {
                    SubmitContactLambda(viewModel, params.orgId, name, contactNumber, mail, content)()
                }

            }
        }
        binding.btnBack.setDebouncedClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Posted with a 100 ms delay instead of being run directly, so focus and the keyboard are
        // requested after onCreate has returned.
        binding.etMail.postDelayed({
            binding.etMail.requestFocus()
            showKeyboard(binding.etMail)
        }, 100)
    }

    private fun initObserver() {
        viewModel.run {
            // SubmitContactLambda posts true before the request and false after it.
            observe(loadingLiveData) { isLoading ->
                if (isLoading) {
                    showProgress()
                } else {
                    closeProgress()
                }
            }
            // These observers ignore the posted value, so any post, true or false, shows the
            // toast.
            observe(successLiveData) { showToast(getString(StringsR.string.success)) }
            observe(errorLiveData) { showToast(getString(StringsR.string.error_network)) }
            observe(notExistLiveData) { showToast(getString(StringsR.string.org_not_exist)) }
            // initData posts contactInfo only when a web token exists and the fetch succeeds; a
            // null value leaves the name unchanged.
            observe(contactInfo) { it?.let { binding.etName.setText(it.name) } }
            // Clears only email and phone; the name and content fields keep their text.
            observe(deleteLiveData) {
                binding.etMail.text?.clear()
                binding.etPhone.text?.clear()
            }
            // Prefills from contactInfo's value at the moment feedbackTypes emits a non-null list.
            // If contactInfo is still empty then, nothing is filled, and empty email or phone
            // values never overwrite the fields.
            observe(feedbackTypes) {
                it?.run {
                    contactInfo.value?.let {
                        val mail = it.email
                        val phone = it.phone
                        if (!mail.isNullOrEmpty()) binding.etMail.setText(mail)
                        if (!phone.isNullOrEmpty()) binding.etPhone.setText(phone)
                    }
                }
            }
        }
    }

    private fun initData() {

        // The organizer has to be loaded when its name or logo was not passed in
        var goneOrgBean = false
        if (params.orgName == null || params.orgUrl == null) {
            goneOrgBean = true
        }

        // Read once before launching, so the coroutine uses the token state from screen creation.
        val hasToken = connectionChecker.hasWebToken()
        val orgId = params.orgId
        lifecycleScope.launch {
            viewModel.apply {
                // Both fetches run one after the other in one coroutine. For example, with a token
                // and a missing orgName, the user fetch finishes before the organizer fetch
                // starts. Any non-Success result or null data is dropped without a message.
                if (hasToken) (CheckOrgLambda(this)() as? Resource.Success)?.data?.let { contactInfo.postValue(it) }
                if (goneOrgBean) (LoadContactLambda(this, orgId)() as? Resource.Success)?.data?.let {
                    // lifecycleScope resumes on the main thread, so the views are set directly,
                    // and the coroutine is cancelled when the activity is destroyed.
                    binding.tvOrgName.text = it.name
                    ImageLoader.loadCircleImage(binding.ivOrgImg, it.photoUrl)
                }
            }
        }
    }

    override fun createBinding() =
        ActivityOrganizerContactBinding.inflate(layoutInflater)

    /**
     * Each call builds a new OrganizerContactCallback with 1 and invokes it with true to show or
     * false to close.
     */
    private fun showProgress() = OrganizerContactCallback(this, 1).invoke(true)

    private fun closeProgress() = OrganizerContactCallback(this, 1).invoke(false)

    private fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun showKeyboard(view: View) =
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

    companion object {
        // Read (and not used) by OrganizerContactCallback and LoginEditorActionListener.
        const val CONTACT_STATE = 0
        const val DEFAULT_INT = 0
    }
}
