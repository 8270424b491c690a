/*
 * Turns values emitted for the organizer contact screen into UI actions, with the body chosen by
 * the id given at construction. Id 0 closes the activity, id 1 shows or hides a
 * StatusLoadingDialog, id 2 shows a success StatusDialog and starts DismissStatusJob, and every
 * other id shows or hides the loading dialog. Showing and hiding are paired through
 * fragment-manager tags: a hide call finds a dialog only by the tag it looks up, so the tag used
 * to show it and the tag used to find it must stay equal.
 */
package com.syletro.organizer.contact;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.syletro.common.dialog.LoadingDialog;
import com.syletro.common.dialog.StatusDialog;
import com.syletro.common.dialog.StatusLoadingDialog;
import com.syletro.strings.R;

import coroutine.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.util.ContextUtils;

public final class OrganizerContactCallback implements Function1 {
    // Selects which callback body invoke() runs.
    public final int id;
    public final OrganizerContactActivity activity;

    /**
     * The id is fixed for the life of the instance, so one object always runs the same branch;
     * create one callback per action.
     */
    public OrganizerContactCallback(OrganizerContactActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type it expects, and a wrong type throws
        // ClassCastException. In branch 1 and the default branch, a null value also throws
        // NullPointerException when it is unboxed.
        switch (this.id) {
            case 0:
                View it = (View) obj;
                int i = OrganizerContactActivity.CONTACT_STATE;
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                Boolean it2 = (Boolean) obj;
                int i2 = OrganizerContactActivity.CONTACT_STATE;
                // true creates and shows a new dialog on every call, without checking whether one
                // is already showing under the tag; false removes the dialog that the tag lookup
                // finds.
                if (it2.booleanValue()) {
                    Bundle bundle = new Bundle();
                    StatusLoadingDialog statusLoadingDialog = new StatusLoadingDialog();
                    statusLoadingDialog.setArguments(bundle);
                    statusLoadingDialog.show(this.activity.getSupportFragmentManager(), "StatusLoadingDialog");
                } else {
                    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                    Fragment findFragmentByTag2 = supportFragmentManager.findFragmentByTag("StatusLoadingDialog");
                    // A missing tag and a fragment of another type both end in null, so a false
                    // with nothing shown does nothing.
                    DialogFragment dialogFragment = findFragmentByTag2 instanceof DialogFragment ? (DialogFragment) findFragmentByTag2 : null;
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Boolean it3 = (Boolean) obj;
                int i3 = OrganizerContactActivity.CONTACT_STATE;
                Bundle bundleOf = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("DESCRIPTION", this.activity.getString(R.string.mail_to_org_success)), new kotlin.Pair<>("IMAGE_TYPE", "IMAGE_TYPE_TICK"));
                StatusDialog statusDialog = new StatusDialog();
                statusDialog.setArguments(bundleOf);
                // The dialog cannot be closed by back press or an outside touch; it stays until
                // code dismisses it.
                statusDialog.setCancelable(false);
                statusDialog.show(this.activity.getSupportFragmentManager(), "StatusDialog");
                // lifecycleScope is cancelled when the activity is destroyed, and that also
                // cancels the launched job.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new DismissStatusJob(this.activity, null), 3);
                return Unit.INSTANCE;
            default:
                Boolean it4 = (Boolean) obj;
                int i4 = OrganizerContactActivity.CONTACT_STATE;
                if (it4.booleanValue()) {
                    ContextUtils.showLoadingDialog(this.activity);
                } else {
                    FragmentManager supportFragmentManager2 = this.activity.getSupportFragmentManager();
                    Fragment findFragmentByTag3 = supportFragmentManager2.findFragmentByTag("LoadingDialog");
                    // Only a LoadingDialog under that tag is dismissed; any other fragment, or
                    // none, leaves the screen unchanged.
                    Fragment fragment = findFragmentByTag3 instanceof LoadingDialog ? findFragmentByTag3 : null;
                    if (fragment != null) {
                        ((LoadingDialog) fragment).dismiss();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
