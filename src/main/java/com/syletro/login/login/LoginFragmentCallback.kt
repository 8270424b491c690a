/*
 * Runs one of the LoginFragment's reactions, chosen by the index fixed at construction, each time
 * it is invoked with a value. Indices 0 to 9 show or hide loading, queue the ticket-loading work
 * and move on after login, show error dialogs, push email and password validity into the view
 * model, open registration, and close the activity. Any other index starts Facebook login. All
 * state it touches belongs to the fragment: its activity, child fragment manager, view model,
 * repository and callback manager.
 */
package com.syletro.login.login

import app.datetime.EventTracker
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.syletro.common.dialog.OneActionDialog
import com.syletro.core.worker.LoadTicketWork
import com.syletro.login.LoginActivity
import com.syletro.login.R
import com.syletro.login.register.LoginInfo
import com.syletro.login.register.RegisterMethodFragment
import com.syletro.strings.R as StringsR
import com.facebook.login.LoginManager
import com.syletro.common.dialog.LoadingDialogs
import java.util.concurrent.TimeUnit
import app.ui.util.ContextUtils

// Callbacks of LoginFragment, the one to run is picked by index.
class LoginFragmentCallback(private val fragment: LoginFragment, private val index: Int) :
    (Any?) -> Unit {
    /**
     * The value's type depends on the index (Boolean, String, LoginInfo or Bundle), so a value of
     * the wrong type makes the cast throw.
     */
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val showLogin = value as Boolean
                if (showLogin) LoadingDialogs.show(fragment.childFragmentManager) else LoadingDialogs.dismiss(
                    fragment.childFragmentManager
                )
            }

            1 -> {
                val loginSuccess = value as Boolean
                // If the fragment has no activity, no work is queued and no navigation happens.
                fragment.activity?.let {

                    // The work starts only when a network is connected and the battery is not low.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()

                    // With LINEAR backoff, each retry waits 10 seconds times the attempt count, so
                    // the third retry waits 30 seconds.
                    val workRequest: OneTimeWorkRequest =
                        OneTimeWorkRequest.Builder(LoadTicketWork::class.java)
                            .setConstraints(constraints)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                            .build()

                    // REPLACE under one unique name cancels any pending ticket load and queues
                    // this one, so repeated logins leave a single request.
                    WorkManager.getInstance(it.applicationContext).enqueueUniqueWork(
                        "LOAD_TICKET_WORKER_ID", ExistingWorkPolicy.REPLACE, workRequest
                    )

                    // The cast assumes the host is a LoginActivity and throws for any other
                    // activity.
                    if (fragment.activity != null) {
                        (fragment.activity as LoginActivity).startNextPages()
                    }
                }
            }

            2 -> {
                val username = value as String
                // Only the name slot is filled, with the username, so the dialog gets a null id
                // and token.
                val loginInfo = LoginInfo(null, null, username)
                fragment.showLoginErrorDialog(loginInfo)
            }

            3 -> {
                // The cast only checks the type; the Boolean itself is ignored.
                value as Boolean
                // This throws if the fragment is detached.
                val context = fragment.requireActivity()
                val fm = fragment.childFragmentManager
                val arguments = Bundle()
                arguments.putString(
                    "title",
                    context.getString(StringsR.string.dialog_error_title)
                )
                arguments.putString(
                    "description",
                    context.getString(StringsR.string.dialog_error_description)
                )
                arguments.putString(
                    "action",
                    context.getString(StringsR.string.back_previous_step)
                )
                val dialog = OneActionDialog()
                dialog.arguments = arguments
                dialog.showCloseButton = true
                dialog.show(fm, "OneBtnDialog")
            }

            // This LoginInfo carries the Facebook id, token and name from the account check.
            4 -> {
                val loginInfo = value as LoginInfo
                fragment.showLoginErrorDialog(loginInfo)
            }

            5 -> {
                // A null value becomes the text "null", which is not blank and so counts as valid;
                // "  " counts as invalid.
                val email = value.toString()
                val loginFragmentVM = fragment.viewModel.value as LoginFragmentVM
                val account = email.isBlank()
                loginFragmentVM.emailValid.postValue(!account)
            }

            6 -> {
                val password = value.toString()
                val loginFragmentVM = fragment.viewModel.value as LoginFragmentVM
                val account = password.isBlank()
                loginFragmentVM.passwordValid.postValue(!account)
            }

            7 -> {
                (fragment.repository.value as EventTracker).trackEvent("register btn click")
                if (fragment.activity != null) ContextUtils.commitFragment(
                    fragment.activity as AppCompatActivity,
                    R.id.fContainerView,
                    RegisterMethodFragment(),
                    "RegisterMethodFragment",
                    "RegisterMethodFragment"
                )
            }

            8 -> {
                if (fragment.activity != null) fragment.activity!!.finish()
            }

            9 -> {
                val bundle = value as Bundle
                // Closes only on the "CLOSE" result; any other bundle is ignored.
                if (bundle["BUNDLE_KEY"] == "CLOSE") {
                    if (fragment.activity != null) fragment.activity!!.finish()
                }
            }

            else -> {
                fragment.callbackManager.let {
                    // This asks for the public_profile and email read permissions, with the
                    // fragment as host.
                    LoginManager.getInstance()
                        .logInWithReadPermissions(fragment, listOf("public_profile", "email"))
                }
            }
        }
    }
}
