/*
 * Routes callbacks from many unrelated listener interfaces to a single target held in c. Where one
 * interface method serves several targets, the integer a picks the branch. Each method casts c to
 * the type its branch expects, so a mismatched c and a fails with ClassCastException only when the
 * callback fires, not when the instance is built. Methods with a when on a handle specific codes
 * and send every other value to the else branch; methods without a when ignore a entirely. Most
 * branches forward straight to a static helper or an invoke call, while task-result parsing,
 * in-app message display and the fragment-result handlers carry their own logic.
 */
package androidx.core.view.inputmethod

import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.internal.g
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b8.Mapper
import b9.InAppMessagingController
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdFragment
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.main.MainActivityVM
import com.syletro.android.accupass.main.PushActionSubmitter
import com.syletro.event.EventActivity
import com.syletro.eventmap.maps.LocationUpdateHandler
import com.syletro.kingkong.ranking.RankScrollListener
import com.syletro.online.ask.AskVMCallbacks
import com.syletro.online.ivsplayer.PlayerViewModelCallback
import com.syletro.online.vote.VoteActionCallback
import com.syletro.strings.R
import com.syletro.ticket.cancel.OrderCancelFragment
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.LinkedListMultimap
import com.google.common.collect.kb_2
import com.google.common.collect.l_2
import com.google.common.reflect.h0_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import d7.ConfirmLeaveDialogUpdater
import coroutine.CoroutineLauncher
import fe.ClickHandler
import app.ui.util.ContextUtils
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Objects
import java.util.concurrent.CancellationException
import k9.MessageDisplayCallbacks
import n8.DependencyContainer
import o9.TriggeredMessage
import w5.Preconditions
import y6.LoginMethodState
import y6.TaskCallback
import y6.TaskCompleteListener
import y6.TaskHandle
import y6.TaskImpl

// Dispatches callbacks of several listener types to the object in [c]; [a] selects the behaviour.
class a_2(@JvmField val c: Any?, @JvmField val a: Int) : InputConnectionCompat.OnCommitContentListener, ClickHandler, Mapper, FileDownloadTask.Callback, ActivityResultCallback<ActivityResult>, FragmentResultListener, LoginMethodState, TaskCompleteListener, RankScrollListener, SwipeRefreshLayout.OnRefreshListener, LoginClient.OnCompletedListener, ImageRequest.Callback, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ConfirmLeaveDialogUpdater, TaskCallback {

    /**
     * Code 1 shows an in-app message, and codes 10 to 17 each pick a target type to invoke. Any
     * other value, including 0 and 2 to 9, falls to the else branch and needs a VoteActionCallback
     * in c.
     */
    override fun accept(o: Any?) {
        when (a) {
            1 -> {
                val triggeredMessage = o as TriggeredMessage
                val controller = c as InAppMessagingController
                val display = controller.display
                // When the controller has no display attached, the triggered message is dropped
                // with nothing queued for later.
                if (display != null) {
                    val message = triggeredMessage.message
                    val factory = controller.callbacksFactory
                    // Builds fresh display callbacks for each message from the factory's parts
                    // plus this message and its trigger event, so each shown message gets
                    // callbacks tied to it.
                    display.displayMessage(
                        message,
                        MessageDisplayCallbacks(
                            factory.impressionStorage,
                            factory.clock,
                            factory.rateLimiter,
                            factory.campaignCache,
                            factory.rateLimit,
                            factory.metricsLogger,
                            factory.dataCollectionHelper,
                            message,
                            triggeredMessage.triggerEvent
                        )
                    )
                }
            }
            10 -> (c as g).invoke(o)
            // Codes 11 and 12 make the same call and differ only in which instance was stored in
            // c. The same holds for codes 13 to 16.
            11 -> (c as AskVMCallbacks).invoke(o)
            12 -> (c as AskVMCallbacks).invoke(o)
            13 -> (c as PlayerViewModelCallback).invoke(o)
            14 -> (c as PlayerViewModelCallback).invoke(o)
            15 -> (c as PlayerViewModelCallback).invoke(o)
            16 -> (c as PlayerViewModelCallback).invoke(o)
            17 -> (c as VoteActionCallback).invoke(o)
            else -> (c as VoteActionCallback).invoke(o)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        return when (a) {
            // Code 26 goes through two casts to reach a multimap and returns its get result for
            // key o. Every other code casts o to a nullable Type and passes it on.
            26 -> (((c as l_2).g as kb_2).r as LinkedListMultimap<Any?, Any?>).get(o)
            else -> (c as h0_2).b(o as Type?)
        }
    }

    @Throws(IOException::class)
    override fun b(task: TaskHandle): Any? {
        val taskImpl = task as TaskImpl
        val result = synchronized(taskImpl.lock) {
            // Completion, cancellation, exception and result are all read inside one synchronized
            // block, so they form a consistent snapshot. Calling this on an unfinished task fails
            // the precondition instead of waiting.
            Preconditions.checkState(taskImpl.complete, "Task is not yet complete")
            if (taskImpl.canceled) {
                throw CancellationException("Task is already canceled.")
            }
            // An IOException is rethrown unwrapped, matching the declared @Throws. A null
            // exception fails isInstance and falls through, and any other exception is wrapped in
            // RuntimeExecutionException.
            if (IOException::class.java.isInstance(taskImpl.exception)) {
                throw IOException::class.java.cast(taskImpl.exception)
            }
            val exception = taskImpl.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            taskImpl.result
        }
        // A null task result is reported the same way as a bundle with no recognised keys: the
        // service is unavailable.
        val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val string = bundle.getString("registration_id")
        // registration_id wins; without it, an unregistered value is returned as the result;
        // otherwise the error field picks the exception. Example: error "RST" throws
        // INSTANCE_ID_RESET, while error "TIMEOUT" throws an IOException with message "TIMEOUT".
        if (string == null) {
            val string2 = bundle.getString("unregistered")
            if (string2 != null) {
                return string2
            }
            val string3 = bundle.getString("error")
            if ("RST" == string3) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (string3 == null) {
                // A bundle with none of the three keys is logged with a new Throwable to record
                // the stack, then reported as service unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            throw IOException(string3)
        }
        return string
    }

    override fun c(container: DependencyContainer): Any? {
        return FirebaseInAppMessagingRegistrar.a(c as FirebaseInAppMessagingRegistrar, container)
    }

    override fun d(task: TaskHandle) {
        if (!task.isSuccessful()) {
            Objects.toString(task.getException())
        } else {
            // The token may be null after the cast and is passed on as it is. The submitter runs
            // in the view model's scope, so it is cancelled when that view model is cleared.
            val token = task.getResult() as String?
            val mainActivityVM = c as MainActivityVM
            CoroutineLauncher.launch(mainActivityVM.viewModelScope, null, null, PushActionSubmitter(mainActivityVM, token, null), 3)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results do nothing.
        if (result.resultCode == -1) {
            val verifyCurrentPwdFragment = c as VerifyCurrentPwdFragment
            // Only the RESET_PASSWORD flow resets the toolbar title and clears the back stack; any
            // other type ignores the result.
            if (verifyCurrentPwdFragment.type == "RESET_PASSWORD") {
                if (verifyCurrentPwdFragment.activity is AccountManageActivity) {
                    (verifyCurrentPwdFragment.activity as AccountManageActivity).setToolbarTitle(verifyCurrentPwdFragment.getString(R.string.account_management))
                }
                // popBackStack only queues the pop, so the count read here stays the loop bound.
                // Each pop looks up the activity again through safe calls, so once the activity is
                // gone the remaining pops do nothing.
                val supportFragmentManager = verifyCurrentPwdFragment.activity?.supportFragmentManager
                if (supportFragmentManager != null) {
                    val backStackEntryCount = supportFragmentManager.backStackEntryCount
                    // Pops one entry more than the count read above.
                    for (i in 0..backStackEntryCount) {
                        verifyCurrentPwdFragment.activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // Ignores a and forwards to a static helper with c cast to a View. The image, login, file
        // and accessibility callbacks below follow the same pattern.
        return InputConnectionCompat.a(c as View, inputContentInfo, flags, opts)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(file: File) {
        // The unchecked cast only checks that c is a List, not what its elements are.
        ModelManager.TaskHandler.Companion.a(c as List<Nothing>, file)
    }

    override fun onCompleted(response: ImageResponse?) {
        ProfilePictureView.a(c as ProfilePictureView, response)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (a) {
            5 -> {
                // bundle.get returns an untyped value, and == compares it with equals, so a
                // missing key or a non-string value just fails the test.
                if (bundle.get("BUNDLE_KEY") == "REFRESH") {
                    (c as MainActivity).checkNetworkAndLoad(true)
                }
            }
            else -> {
                // Every code other than 5 expects an EventActivity in c and restarts to the main
                // screen only on CLICK_LOGOUT.
                if (bundle.get("BUNDLE_KEY") == "CLICK_LOGOUT") {
                    ContextUtils.restartToMain(c as EventActivity)
                }
            }
        }
    }

    override fun onRefresh() {
        when (a) {
            // Code 19 reloads the cancel list; every other code calls reload on the continue
            // fragment.
            19 -> (c as OrderCancelFragment).reloadList()
            else -> (c as OrderContinueFragment).reload()
        }
    }

    /**
     * Ignores a, so c must be a LocationUpdateHandler on any instance that receives a success
     * callback.
     */
    override fun onSuccess(o: Any?) {
        (c as LocationUpdateHandler).invoke(o)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(c as BottomSheetDragHandleView, view, arguments)
    }

    override fun run(canvas: Canvas) {
        when (a) {
            // Code 24 passes the canvas to the MaskableFrameLayout helper; every other code passes
            // it to the NavigationView helper.
            24 -> MaskableFrameLayout.b(c as MaskableFrameLayout, canvas)
            else -> NavigationView.a(c as NavigationView, canvas)
        }
    }

    /**
     * This overload takes a login result, which keeps it separate from the image-response
     * onCompleted above; Kotlin picks between them by parameter type.
     */
    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.e(c as LoginFragment, result)
    }
}
