/*
 * Email entry step: the Next button stays disabled until the field holds a well-formed address,
 * and pressing it pushes VerifyCodeFragment with that address as its EMAIL argument.
 */
package com.syletro.accountmanage.forgetpwd

import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.event.filter.BackInterceptable
import com.syletro.accountmanage.databinding.FragmentTypeEmailBinding
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity.Companion.addFragment
import com.syletro.common.base.NewBaseFragment
import androidx.core.widget.doAfterTextChanged

class TypeEmailFragment : NewBaseFragment<FragmentTypeEmailBinding>(), BackInterceptable {
    override fun getScreenName(): String = "TypeEmailFragment"

    override fun getEventName(): String = "ForgetTypeEmail"

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTypeEmailBinding {
        return FragmentTypeEmailBinding.inflate(inflater, container, false)
    }

    override fun consumesBackPress(): Boolean {
        return false
    }

    override fun initViews(binding: FragmentTypeEmailBinding) {
        binding.apply {
            nextText.apply {
                setConfirmEnable(false)
                setText(com.syletro.strings.R.string.next_step)
                setClick {
                    tracker.logClickEvent(null, "Next")
                    // The typed address is read at click time; if the host is not
                    // ForgetPwdActivity the safe cast yields null and no step is pushed.
                    val verifyFragment = VerifyCodeFragment().apply {
                        arguments = bundleOf("EMAIL" to etTypeEmail.text.toString())
                    }
                    (requireActivity() as? ForgetPwdActivity)?.addFragment(verifyFragment, VerifyCodeFragment::class.java.simpleName)
                }
            }
            etTypeEmail.doAfterTextChanged { str ->
                nextText.setConfirmEnable(Patterns.EMAIL_ADDRESS.matcher(str.toString()).matches())
            }
            // Prefilling after the listener is attached means setText also runs the validation, so
            // a passed-in valid address enables Next at once.
            var emailFromBundle = arguments?.getString("EMAIL")
            if (emailFromBundle != null){
                etTypeEmail.setText(emailFromBundle)
            }
        }
    }
}
