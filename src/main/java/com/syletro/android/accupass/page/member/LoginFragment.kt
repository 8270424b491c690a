/*
 * Builds a login screen that signs a user in with an e-mail and password or through Facebook,
 * passing the login calls, navigation and Facebook access to the hosting Activity through
 * LoginContract.LoginActionListener. onAttach captures the host as the listener and onDetach
 * clears it. After the layout is inflated, onViewCreated wires the forgot-password link, the input
 * watchers and the button handlers. Login results come back later through callback objects, which
 * set error states on the input layouts or show alert dialogs.
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class LoginFragment : Fragment() {

    /**
     * The host is cast in onAttach and is null before attach and after detach, so every use goes
     * through ?. and the call is dropped when no host is present.
     */
    private var listener: LoginContract.LoginActionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These steps run here rather than in onCreateView because they find widgets through the
        // fragment's view property, which is only set once onCreateView has returned.
        setSignUpLinkedText()
        setInputComponent()
        setButtonAction()
    }

    private fun setSignUpLinkedText() {
        // The whole forgot-password string becomes one clickable span, so tapping anywhere in that
        // text asks the host to open the forgot-password page.
        val forgotPasswordContent = getString(R.string.forgot_password)
        val spannedText = SpannableString(forgotPasswordContent)

        val forgotPasswordClick = object: ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.intentToForgotPasswordPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colouring applied by super and adds an underline so the text
                // reads as a link.
                ds.isUnderlineText = true
            }
        }

        spannedText.setSpan(forgotPasswordClick, spannedText.indexOf(forgotPasswordContent), spannedText.indexOf(forgotPasswordContent) + forgotPasswordContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        view?.findViewById<TextView>(R.id.forgot_password_content)?.text = spannedText
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would be drawn but would never fire.
        view?.findViewById<TextView>(R.id.forgot_password_content)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setInputComponent() {
        // Both fields share one watcher, and each change re-reads both texts, so the button state
        // always reflects the current pair.
        val textWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Login is only possible with a valid e-mail and a non-empty password
            override fun afterTextChanged(s: Editable?) {
                view?.findViewById<MaterialButton>(R.id.login_button)?.let {
                    // If a field cannot be found, calling toString on a null text gives "null",
                    // which fails the e-mail pattern and leaves the button disabled.
                    it.isEnabled = validAccount(
                        view?.findViewById<TextInputEditText>(R.id.account_input)
                            ?.text.toString(),
                        view?.findViewById<TextInputEditText>(R.id.password_input)
                            ?.text.toString()
                    )
                }
            }

        }

        view?.findViewById<TextInputLayout>(R.id.account_inputlayout)?.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        view?.findViewById<TextInputEditText>(R.id.account_input)?.addTextChangedListener(textWatcher)

        view?.findViewById<TextInputLayout>(R.id.password_inputlayout)?.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        view?.findViewById<TextInputEditText>(R.id.password_input)?.addTextChangedListener(textWatcher)
    }

    private fun validAccount(account: String, password: String): Boolean {
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(account).matches()
        val passwordValid = password.isNotEmpty()

        return emailValid && passwordValid
    }

    private fun showErrorAlert(message: String) {
        // Because the dialog cannot be cancelled, the user must press the confirm button, whose
        // listener only dismisses it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_failed)
            .setMessage(message)
            .setPositiveButton(R.string.first_page_confirm, object: DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog?.dismiss()
                }
            })
            .setCancelable(false)
            .create()
            .show()
    }

    private fun setButtonAction() {
        // The button starts disabled because the fields start empty, and only the watcher turns it
        // on.
        view?.findViewById<MaterialButton>(R.id.login_button)?.isEnabled = false
        view?.findViewById<MaterialButton>(R.id.login_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val account = view?.findViewById<TextInputEditText>(R.id.account_input)?.text.toString()
                val password = view?.findViewById<TextInputEditText>(R.id.password_input)?.text.toString()
                // The raw, untrimmed field text is sent, and the outcome arrives asynchronously
                // through the callback.
                listener?.doGeneralLogin(account, password, object : LoginContract.LoginCallback {
                    override fun onFailed(statusCode: Int, message: String) {
                        showErrorAlert(message)

                        // Both layouts get the same error text because the callback gives only a
                        // status code and a message, not which field was wrong.
                        view?.findViewById<TextInputLayout>(R.id.account_inputlayout)?.error = getString(R.string.incorrect_email_or_password)
                        view?.findViewById<TextInputLayout>(R.id.account_inputlayout)?.isErrorEnabled = true

                        view?.findViewById<TextInputLayout>(R.id.password_inputlayout)?.error = getString(R.string.incorrect_email_or_password)
                        view?.findViewById<TextInputLayout>(R.id.password_inputlayout)?.isErrorEnabled = true
                    }

                    override fun onSuccessful() {
                        // Error marks left by an earlier failure are cleared before the host is
                        // told about the success.
                        view?.findViewById<TextInputLayout>(R.id.account_inputlayout)?.error = ""
                        view?.findViewById<TextInputLayout>(R.id.account_inputlayout)?.isErrorEnabled = false

                        view?.findViewById<TextInputLayout>(R.id.password_inputlayout)?.error = ""
                        view?.findViewById<TextInputLayout>(R.id.password_inputlayout)?.isErrorEnabled = false

                        listener?.onLoginSuccessful()
                    }
                })
            }
        })

        view?.findViewById<MaterialButton>(R.id.facebook_login)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Facebook login has two stages: accessFacebook first supplies a token and user
                // id, and only then does doFacebookLogin exchange them with the host.
                listener?.accessFacebook(object: LoginContract.FacebookAccessCallback {
                    override fun onSuccessful(token: String, userId: String, email: String) {
                        listener?.doFacebookLogin(token, userId, object : LoginContract.FacebookLoginCallback {
                            override fun onFacebookFailed(token: String, userId: String, statusCode: Int, message: String) {
                                // 108: the Facebook account is not registered yet
                                if (statusCode == 108) {
                                    // With a null button listener the dialog closes when the
                                    // button is tapped, and unlike showErrorAlert it can also be
                                    // cancelled with back or an outside tap.
                                    AlertDialog.Builder(requireContext())
                                        .setTitle("此帳戶尚未註冊(待翻譯)")
                                        .setMessage("請更換其他帳戶，或返回註冊頁進行註冊操作(待翻譯)")
                                        .setPositiveButton(R.string.first_page_confirm, null)
                                        .create()
                                        .show()
                                } else {
                                    AlertDialog.Builder(requireContext())
                                        .setTitle(R.string.login_failed)
                                        .setMessage(message)
                                        .setPositiveButton(R.string.first_page_confirm, null)
                                        .create()
                                        .show()
                                }
                            }

                            override fun onSuccessful(token: String) {
                                // A Facebook success reaches the same host hook as an e-mail login
                                // but leaves the field error states unchanged.
                                listener?.onLoginSuccessful()
                            }
                        })
                    }
                })
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time when the host does not implement the contract, so later code never
        // needs to handle a host of the wrong type.
        if (context is LoginContract.LoginActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement LoginContract")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached fragment from holding the Activity, and
        // callbacks that arrive later then do nothing through the listener.
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
