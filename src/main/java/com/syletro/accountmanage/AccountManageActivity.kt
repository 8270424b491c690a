/*
 * Hosts the account-management screens in one fragment container. On first creation it shows
 * either the account menu or, when started with the modify-email type, the current-password check.
 * Later screens are stacked on top through replaceFragment. The toolbar's back arrow takes the
 * same path as the system back key, which first offers the press to the visible fragment, and back
 * stack changes go to the listener registered at the end of onCreate.
 */
package com.syletro.accountmanage

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings

import com.syletro.accountmanage.databinding.ActivityAccountManageBinding
import com.syletro.accountmanage.forgetpwd.BackStackChangeListener
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdFragment
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.ViewToolbarBinding
import com.syletro.strings.R as StringsR

import app.event.filter.BackInterceptable

class AccountManageActivity : NewBaseActivity<ActivityAccountManageBinding>() {

    override fun getTrackingCategory(): String = SCREEN_NAME
    /**
     * Returns the mutable currentScreenName, so the reported name is whatever value was last
     * assigned to it.
     */
    override fun getScreenName(): String = currentScreenName

    companion object {
        private const val SCREEN_NAME = "AccountManageActivity"

        /**
         * Adds rather than replaces, so the current fragment stays underneath, and records the
         * transaction on the back stack so one back press removes the new fragment again.
         */
        fun replaceFragment(
            activity: AccountManageActivity,
            fragment: NewBaseFragment<*>, tag: String
        ) {
            activity.supportFragmentManager
                .beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    add(R.id.fContainer, fragment, tag)
                    addToBackStack(null)
                    commit()
                }
        }
    }

    lateinit var viewToolbarBinding: ViewToolbarBinding
    var currentScreenName = "AccountManageActivity"
    val backStackListener = BackStackChangeListener(this, 3)

    var pendingAction = ""
    var accountType: String = ""

    /**
     * Consumes the press only when the fragment in the container is BackInterceptable and its
     * handleBackPressed returns true; a missing fragment or any other type falls through to the
     * default back behaviour.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.fContainer)
                .let { it is BackInterceptable && it.handleBackPressed() }.not()
        ) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingEnabled = false

        intent.getStringExtra("TYPE").let {
            accountType = it ?: ""
        }

        // Must be bound before setToolbarTitle below, which reads this lateinit field.
        viewToolbarBinding = ViewToolbarBinding.bind(binding.root)

        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragments and back stack itself.
        if (savedInstanceState == null) {
            // The root screen is committed without a back stack entry, so backing out of it
            // finishes the activity.
            supportFragmentManager.beginTransaction().apply {
                if (accountType == "TYPE_MODIFY_EMAIL") {
                    replace(
                        R.id.fContainer,
                        VerifyCurrentPwdFragment().apply {
                            arguments = Bundle().apply {
                                putString("TYPE", "MODIFY_EMAIL")
                            }
                        },
                        "VerifyCurrentPwdFragment"
                    )
                } else {
                    replace(R.id.fContainer, AccountManageFragment(), "AccountManageFragment")
                }
                commit()
            }
        }

        setToolbarTitle(getString(StringsR.string.account_management))
        viewToolbarBinding.toolbar.apply {
            setNavigationIcon(CommonR.drawable.ic_toolbar_back)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun createBinding(): ActivityAccountManageBinding {
        val view = layoutInflater.inflate(R.layout.activity_account_manage, null, false)
        val fContainer = R.id.fContainer
        // Fails fast with the resource name when the layout lacks the container that every
        // transaction here targets.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, fContainer) == null) {
            val resourceName = view.resources.getResourceName(fContainer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityAccountManageBinding(view as ConstraintLayout)
    }

    fun clearBackStack() {
        setToolbarTitle(getString(StringsR.string.account_management))
        // The range is inclusive, so one pop is requested for each index from 0 to the entry
        // count; with 2 entries that is three requests.
        for (i in 0..supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }

    fun setToolbarTitle(title: String) {
        viewToolbarBinding.toolbar.title = title
    }

}
