/*
 * Hosts the forgot-password flow in one fragment container: on first creation it shows either the
 * email entry step or, when the session already holds a web token, goes straight to code
 * verification. Later steps are pushed with addFragment so Back pops them, and a back-stack
 * listener keeps pageName on the top fragment for screen tracking. Back presses are first offered
 * to the current fragment through BackInterceptable.
 */
package com.syletro.accountmanage.forgetpwd

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.event.filter.BackInterceptable
import com.syletro.accountmanage.R
import com.syletro.accountmanage.databinding.ActivityForgetPwdBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.ViewToolbarBinding
import org.koin.android.ext.android.inject
import app.session2.SessionHeaders

class ForgetPwdActivity : NewBaseActivity<ActivityForgetPwdBinding>() {

    private lateinit var viewToolbarBinding: ViewToolbarBinding

    private val accountConfigLazy: Lazy<SessionHeaders> = inject()

    /**
     * Read by getScreenName; starts as the activity name and is overwritten with the top
     * fragment's class name whenever the back stack changes.
     */
    var pageName = "ForgetPwdActivity"

    override fun getTrackingCategory(): String = "ForgetPwdActivity"

    override fun getScreenName(): String = pageName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingEnabled = false
        viewToolbarBinding = ViewToolbarBinding.bind(binding.root)
        setToolbarTitle(getString(com.syletro.strings.R.string.forget_password))
        initViews()
        initStartFragmentScope(savedInstanceState)
        handleCheckBackStack()
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.fContainer)
        // A fragment returning true keeps the press; both fragments in this flow return false, so
        // the activity pops the back stack or finishes.
        if (current is BackInterceptable && current.consumesBackPress()) return
        super.onBackPressed()
    }

    private fun initViews() {
        viewToolbarBinding.toolbar.apply {
            setNavigationIcon(com.syletro.common.R.drawable.ic_toolbar_back)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun createBinding(): ActivityForgetPwdBinding {
        return ActivityForgetPwdBinding.inflate(layoutInflater)
    }

    fun setToolbarTitle(title: String?) {
        viewToolbarBinding.toolbar.title = title
    }

    private fun initStartFragmentScope(savedInstanceState: Bundle?) {
        val email = intent.getStringExtra("EMAIL") ?: ""
        // Only on first creation: after recreation the FragmentManager restores the existing
        // fragments, and replacing here would reset the flow.
        if (savedInstanceState == null) {
            // In this branch VerifyCodeFragment gets no arguments, so its email stays empty and it
            // uses the stored login email instead.
            if (accountConfigLazy.value.hasWebToken()) {
                //如果有自动登录了，就直接跳到验证码页
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fContainer, VerifyCodeFragment(), VerifyCodeFragment::class.java.simpleName)
                transaction.commit()
            } else {
                // The email extra, or an empty string when absent, is passed on so
                // TypeEmailFragment can prefill its field.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fContainer, TypeEmailFragment().apply {
                    arguments = Bundle().apply { putString("EMAIL", email) }
                }, "AccountManageFragment")
                transaction.commit()
            }
        }
    }

    companion object {
        fun ForgetPwdActivity.addFragment(
            fragment: NewBaseFragment<*>,
            fragmentName: String
        ) {
            // Uses add rather than replace and records the transaction on the back stack, so the
            // earlier step stays underneath and Back returns to it.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(R.id.fContainer, fragment, fragmentName)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun handleCheckBackStack() {
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    private val backStackListener = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            val topFm = supportFragmentManager.findFragmentById(R.id.fContainer)
            topFm?.let {
                // The first fragment is committed without addToBackStack, so this runs only when
                // addFragment pushes a step or a pop returns to an earlier one.
                pageName = it::class.java.simpleName
                tracker.logScreenView(getScreenName(), getTrackingCategory(), null)
            }
        }
    }
}
