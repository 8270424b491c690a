/*
 * Shows the login choices and a terms sentence with two tappable links. The host activity must
 * implement LoginActionListener. The fragment stores that host in onAttach and clears it in
 * onDetach. The button handlers pass taps to the listener through a null-safe call, so a tap after
 * detach does nothing. onViewCreated builds the linked text and sets up the buttons only once the
 * inflated view exists, because both steps find their views through requireView().
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.member.LoginContract.LoginActionListener
import com.google.android.material.button.MaterialButton

class WaysToLoginFragment : Fragment() {
    /**
     * Holds the host activity only while attached, and is null before onAttach and after onDetach.
     */
    private var listener: LoginActionListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ways_to_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTermsAndPrivacyText()
        setButtonClickEvent()
    }

    /**
     * Inserts the two link texts into the policy sentence as format arguments. It then uses
     * indexOf to find where each text landed and attaches a span over that range. indexOf takes
     * the first match, so each link text must appear in the formatted sentence, and should not
     * also appear earlier in it.
     */
    private fun setTermsAndPrivacyText() {
        val userAgreementText = getString(R.string.member_registration_policy_service)
        val privacyText = getString(R.string.member_policy_privacy)
        val beUnderlined = String.format(getString(R.string.by_tapping_to_continue_you_are_indicating_that_you_have_read_our_terms_of_service_and_privacy_policy), userAgreementText, privacyText)
        val spannableString = SpannableString(beUnderlined)
        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Opens the page in a Custom Tab on top of the hosting activity.
                val tagsIntentBuilder: CustomTabsIntent = CustomTabsIntent.Builder().build()
                tagsIntentBuilder.launchUrl(activity!!, Uri.parse("https://old.ticketing.example/terms#/APJS_id-serviceTerms"))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
            }
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not become
        // part of the link.
        spannableString.setSpan(userAgreementSpan, beUnderlined.indexOf(userAgreementText), beUnderlined.indexOf(userAgreementText) + userAgreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val tagsIntentBuilder: CustomTabsIntent = CustomTabsIntent.Builder().build()
                tagsIntentBuilder.launchUrl(activity!!, Uri.parse("https://old.ticketing.example/terms#/APJS_id-privacy"))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
            }
        }
        spannableString.setSpan(privacySpan, beUnderlined.indexOf(privacyText), beUnderlined.indexOf(privacyText) + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.terms_content).text = spannableString
        // The TextView does not pass taps to its ClickableSpans unless a LinkMovementMethod is
        // set.
        requireView().findViewById<TextView>(R.id.terms_content).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setButtonClickEvent() {
        requireView().findViewById<MaterialButton>(R.id.login_button).setOnClickListener{ listener?.intentToLoginPage() }
        requireView().findViewById<MaterialButton>(R.id.signup_button).setOnClickListener({ listener?.intentToWaysToSignupPage() })
        // The close icon sends the activity the same back action as the system back button.
        requireView().findViewById<ImageView>(R.id.close_page).setOnClickListener {activity!!.onBackPressed()}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement the interface, attaching fails right away, not later
        // at the first tap.
        if (context is LoginActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement LoginContract")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means the detached fragment no longer holds the activity.
        listener = null
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment WaysToLoginFragment.
         */
        @JvmStatic
        fun newInstance(): WaysToLoginFragment {
            return WaysToLoginFragment()
        }
    }
}
