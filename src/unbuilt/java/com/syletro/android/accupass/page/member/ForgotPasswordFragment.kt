/*
 * Lets a user request a password reset email from the login flow. The hosting activity must
 * implement LoginContract.LoginActionListener: onAttach stores it, onDetach clears it, and all
 * progress and navigation calls go through it. After the view is created, the email field's
 * watcher enables the confirm button only while the text matches the platform email pattern. A
 * click sends the address to AccuAPIService.forgotPassword on the IO dispatcher. When that call
 * returns, the Main dispatcher hides the progress view and shows a non-cancelable dialog whose OK
 * button leads to the ways-to-login page.
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordFragment : Fragment() {

    /**
     * Host activity callbacks. This is null outside the attach-to-detach window, so every use goes
     * through ?.
     */
    private var listener: LoginContract.LoginActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records this screen in analytics under the name ForgotPassword.
        FirebaseAnalytics.getInstance(requireContext())
            .setCurrentScreen(requireActivity(), "ForgotPassword", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInputComponent()

        // The watcher only runs on later edits, so the button's starting disabled state has to be
        // set here.
        setButtonAction()
    }

    private fun setInputComponent(){

        // Removes the error icon and the floating hint, so an error shows only as text.
        requireView().findViewById<TextInputLayout>(R.id.email_inputlayout).errorIconDrawable = null
        requireView().findViewById<TextInputLayout>(R.id.email_inputlayout).isHintEnabled = false

        requireView().findViewById<TextInputEditText>(R.id.email_input).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                requireView().findViewById<MaterialButton>(R.id.confirm_button).isEnabled =
                    Patterns.EMAIL_ADDRESS.matcher(p0!!.toString()).matches()
            }
        })
    }

    private fun setButtonAction(){
        requireView().findViewById<MaterialButton>(R.id.confirm_button).isEnabled = false

        requireView().findViewById<MaterialButton>(R.id.confirm_button)
            .setOnClickListener {
                val account = requireView().findViewById<TextInputEditText>(R.id.email_input).text.toString()
                // The error state is set from emptiness alone and then read back to choose the
                // branch below.
                requireView().findViewById<TextInputLayout>(R.id.email_inputlayout).isErrorEnabled = account.isEmpty()

                if (requireView().findViewById<TextInputLayout>(R.id.email_inputlayout).isErrorEnabled){
                    requireView().findViewById<TextInputLayout>(R.id.email_inputlayout).error = getString(R.string.please_type_in_email_address)
                }
                else{
                    listener?.showProgressView(true)
                    // The network call runs off the main thread, so progress and dialog work must
                    // switch back to Main afterwards.
                    CoroutineScope(Dispatchers.IO).launch {
                        AccuAPIService.forgotPassword(account)
                                withContext(Dispatchers.Main){
                                    listener?.showProgressView(false)
                                    // If the fragment has lost its context by the time the call
                                    // returns, no dialog is shown.
                                    context?.let { AlertDialog.Builder(it)
                                        .setTitle(getString(R.string.member_password_send_description))
                                        .setPositiveButton(android.R.string.ok){ d: DialogInterface?, _: Int ->
                                            d?.dismiss()
                                            // Navigation happens only through this button, because
                                            // the dialog cannot be cancelled by back or an outside
                                            // tap.
                                            listener?.intentToWaysToLoginPage()
                                        }
                                        .setCancelable(false)
                                        .create().show()
                                    }
                                }
                    }
                }
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }

    /**
     * Throws a RuntimeException when the host does not implement the listener, so only such an
     * activity can host this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LoginContract.LoginActionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement LoginActionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
