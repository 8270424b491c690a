/*
 * Dispatches register screen events by mode. Text watchers post whether each field is non-blank to
 * the view model, loading flags show or dismiss a loading dialog, and result events open status,
 * error and account-exists dialogs on the fragment's child fragment manager. The success path
 * enqueues a background ticket load and hands over to the activity's next pages. The e-mail-exists
 * dialog reuses this class in mode 9 to replace the register flow with the login screen, prefilled
 * with the typed e-mail. Every mode returns Unit.
 */
package com.syletro.login.register;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.syletro.common.dialog.OneActionDialog;
import com.syletro.common.dialog.ReportDialog;
import com.syletro.common.dialog.StatusDialog;
import com.syletro.core.worker.LoadTicketWork;
import com.syletro.login.LoginActivity;
import com.syletro.login.databinding.FragmentRegisterBinding;
import com.syletro.login.login.LoginFragment;
import com.syletro.common.dialog.LoadingDialogs;

import coroutine.CoroutineLauncher;
import handlers.ActionHandler;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Reacts to the register screen's input and result events; the mode selects the reaction. */
public final class RegisterDialogHandler implements Function1 {
    /**
     * Selects the branch in invoke; values without their own case fall through to the phone-format
     * check.
     */
    public final int mode;
    public final RegisterFragment fragment;

    public RegisterDialogHandler(RegisterFragment registerFragment, int i) {
        this.mode = i;
        this.fragment = registerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Posts whether the password text is non-blank. StringsKt.isBlank is true for
                // empty and whitespace-only text, so three spaces post false.
                String text = (String) obj;
                this.fragment.getViewModel().getPwdPass().postValue(!StringsKt.isBlank(text));
                return Unit.INSTANCE;
            }
            case 1: {
                // Modes 1 and 8 behave identically: true shows the loading dialog and false
                // dismisses it, both through the child fragment manager so the dialog belongs to
                // this fragment.
                boolean isLoading = ((Boolean) obj).booleanValue();
                if (isLoading) {
                    LoadingDialogs.show(this.fragment.getChildFragmentManager());
                } else {
                    LoadingDialogs.dismiss(this.fragment.getChildFragmentManager());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RegisterFragment registerFragment = this.fragment;
                // The success dialog shows the register_success text with the tick image type.
                Bundle args = com.syletro.common.utils.StringHelpers.bundleOfStrings("DESCRIPTION", registerFragment.getString(com.syletro.strings.R.string.register_success),
                        "IMAGE_TYPE", "IMAGE_TYPE_TICK");
                StatusDialog statusDialog = new StatusDialog();
                statusDialog.setArguments(args);
                // The dialog is not cancelable, so back presses and outside taps do not close it.
                statusDialog.setCancelable(false);
                statusDialog.show(registerFragment.getChildFragmentManager(), "StatusDialog");
                // DismissStatusDialogJob runs in the fragment's lifecycle scope, which is
                // cancelled when the fragment's lifecycle is destroyed.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(registerFragment), null, null, new DismissStatusDialogJob(registerFragment, null), 3);
                return Unit.INSTANCE;
            }
            // Modes 3 and 7 share one error dialog built from the error title, description and
            // back_previous_step strings, with a close button shown.
            case 3:
            case 7: {
                RegisterFragment registerFragment = this.fragment;
                Context context = registerFragment.requireActivity();
                FragmentManager fragmentManager = registerFragment.getChildFragmentManager();
                Bundle args = new Bundle();
                args.putString("title", context.getString(com.syletro.strings.R.string.dialog_error_title));
                args.putString("description", context.getString(com.syletro.strings.R.string.dialog_error_description));
                args.putString("action", context.getString(com.syletro.strings.R.string.back_previous_step));
                OneActionDialog dialog = new OneActionDialog();
                dialog.setArguments(args);
                dialog.setShowCloseButton(true);
                dialog.show(fragmentManager, "OneBtnDialog");
                return Unit.INSTANCE;
            }
            case 4: {
                RegisterFragment registerFragment = this.fragment;
                String title = registerFragment.getString(com.syletro.strings.R.string.email_exist);
                String description = registerFragment.getString(com.syletro.strings.R.string.use_this_email_login);
                String action = registerFragment.getString(com.syletro.strings.R.string.login);
                Bundle args = com.syletro.common.utils.StringHelpers.bundleOfStrings("title", title, "description", description);
                args.putString("action", action);
                args.putBoolean("IS_SHOW_ICON", true);
                OneActionDialog dialog = new OneActionDialog();
                dialog.setArguments(args);
                // The action button runs mode 9, which drops the register screens and opens login
                // with the typed e-mail.
                dialog.setOnActionClick(new RegisterDialogHandler(registerFragment, 9));
                dialog.setShowCloseButton(true);
                // Unlike the success dialog, this one can be dismissed by back or an outside tap.
                dialog.setCancelable(true);
                dialog.show(registerFragment.getChildFragmentManager(), "OneBtnDialog");
                return Unit.INSTANCE;
            }
            case 5: {
                // The event value must be a LoginInfo; it is captured for use by the first action.
                LoginInfo loginInfo = (LoginInfo) obj;
                RegisterFragment registerFragment = this.fragment;
                String title = registerFragment.getString(com.syletro.strings.R.string.account_exist);
                String description = registerFragment.getString(com.syletro.strings.R.string.use_login_instead);
                String firstAction = registerFragment.getString(com.syletro.strings.R.string.login);
                String secondAction = registerFragment.getString(com.syletro.strings.R.string.first_page_cancel);
                Bundle args = com.syletro.common.utils.StringHelpers.bundleOfStrings("title", title, "description", description);
                args.putString("first_action", firstAction);
                args.putString("second_action", secondAction);
                args.putInt("action_orientation", 1);
                args.putBoolean("IS_SHOW_ICON", true);
                ReportDialog reportDialog = new ReportDialog();
                reportDialog.setArguments(args);
                // The first action passes the dialog to ActionHandler along with the stored
                // LoginInfo, and the second passes the clicked view to SingleArgumentLambda; both
                // numeric arguments are passed as is.
                reportDialog.setOnFirstAction(view -> { new ActionHandler(24, registerFragment, loginInfo).invoke(reportDialog); return Unit.INSTANCE; });
                reportDialog.setOnSecondAction(view -> { new com.syletro.common.SingleArgumentLambda(15).invoke(view); return Unit.INSTANCE; });
                reportDialog.show(registerFragment.getChildFragmentManager(), "TwoActionDialog");
                return Unit.INSTANCE;
            }
            case 6: {
                RegisterFragment registerFragment = this.fragment;
                // Nothing happens once the fragment is detached from its activity.
                Context activity = registerFragment.getActivity();
                if (activity != null) {
                    Context appContext = activity.getApplicationContext();
                    // The work waits for a connected network and a battery that is not low.
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build();
                    // Under LINEAR backoff, a retried run waits 10 seconds times the attempt
                    // count.
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadTicketWork.class)
                            .setConstraints(constraints)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS).build();
                    // REPLACE cancels any pending or running work under the same unique name
                    // before enqueuing this request, so repeated successes keep only one load
                    // queued. Afterwards the host is cast to LoginActivity, which throws
                    // ClassCastException for any other host.
                    WorkManager.Companion.getInstance(appContext)
                            .enqueueUniqueWork("LOAD_TICKET_WORKER_ID", ExistingWorkPolicy.REPLACE, request);
                    ((LoginActivity) registerFragment.getActivity()).startNextPages();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                boolean isLoading = ((Boolean) obj).booleanValue();
                if (isLoading) {
                    LoadingDialogs.show(this.fragment.getChildFragmentManager());
                } else {
                    LoadingDialogs.dismiss(this.fragment.getChildFragmentManager());
                }
                return Unit.INSTANCE;
            }
            case 9: {
                RegisterFragment registerFragment = this.fragment;
                FragmentActivity activity = registerFragment.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so each named entry and
                    // everything above it is popped. Both pops are queued rather than run at once,
                    // and the replace below is committed after them.
                    fragmentManager.popBackStack("RegisterFragment", 1);
                    fragmentManager.popBackStack("RegisterMethodFragment", 1);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The e-mail is read from this register fragment's binding and passed to
                    // LoginFragment under the EMAIL argument.
                    String email = ((FragmentRegisterBinding) registerFragment.getBinding()).etRegisterEmail.getText().toString();
                    Fragment loginFragment = new LoginFragment();
                    Bundle args = new Bundle();
                    args.putString("EMAIL", email);
                    loginFragment.setArguments(args);
                    // The login fragment takes the place of whatever is in fContainerView and is
                    // tagged LoginFragment.
                    transaction.replace(com.syletro.login.R.id.fContainerView, loginFragment, "LoginFragment");
                    transaction.commit();
                }
                return Unit.INSTANCE;
            }
            // Modes 10 to 13 and the default apply mode 0's non-blank rule to the confirm
            // password, name, e-mail, country code and phone format fields.
            case 10: {
                String text = (String) obj;
                this.fragment.getViewModel().getConfirmPwdPass().postValue(!StringsKt.isBlank(text));
                return Unit.INSTANCE;
            }
            case 11: {
                String text = (String) obj;
                this.fragment.getViewModel().getNamePass().postValue(!StringsKt.isBlank(text));
                return Unit.INSTANCE;
            }
            case 12: {
                String text = (String) obj;
                this.fragment.getViewModel().getEmailPass().postValue(!StringsKt.isBlank(text));
                return Unit.INSTANCE;
            }
            case 13: {
                String text = (String) obj;
                this.fragment.getViewModel().getCountryCodePass().postValue(!StringsKt.isBlank(text));
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) obj;
                this.fragment.getViewModel().getPhoneFormatPass().postValue(!StringsKt.isBlank(text));
                return Unit.INSTANCE;
            }
        }
    }
}
