/*
 * One dialog button listener shared by several screens: type picks the action, and target is cast
 * to whatever that action needs, so a mismatched type and target fail with ClassCastException at
 * click time. Type 0 unfollows the current event's organizer. Type 1 opens notification settings.
 * Types 2 and 3 pass the click to DeviceAuthDialog.f and LoginButton.LoginClickListener.a. Type 4
 * invokes a navigator and dismisses. Any other type finishes the held activity.
 */
package com.syletro.event;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.syletro.channelmanage.ChannelSortNavigator;
import com.syletro.core.model.EventInfo;
import com.syletro.core.model.OrganizerX;
import com.syletro.notification.NotificationFragment;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import coroutine.CoroutineLauncher;
import host.HostHolder;
import app.ui.util.ContextUtils;

public final class EventDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public EventDialogClickListener(Object obj, int i10) {
        this.type = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i10) {
        switch (this.type) {
            case 0: {
                EventActivity activity = (EventActivity) this.target;
                EventInfo value = (EventInfo) activity.getViewModel().getEventInfo().getValue();
                // A null event info, organizer or organizer id skips the unfollow, but the dialog
                // is still dismissed below.
                if (value != null) {
                    OrganizerX organizer = value.getOrganizer();
                    if (organizer != null) {
                        String idNumber = organizer.getIdNumber();
                        if (idNumber != null) {
                            EventVM vm = activity.getViewModel();
                            // The following flag is cleared before the job is launched, and the
                            // activity's followed state is set right after, without waiting for
                            // the job to finish.
                            vm.following = false;
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, null,
                                    new FollowOrganizerJob(vm, idNumber, null, false), 3);
                            activity.setFollowed(false);
                        }
                    }
                }
                // Only this branch checks the dialog for null; case 4 dismisses it directly.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1:
                ContextUtils.openNotificationSettings(((NotificationFragment) this.target).requireActivity());
                return;
            case 2:
                // The dialog and button index are passed on unchanged.
                DeviceAuthDialog.f((DeviceAuthDialog) this.target, dialog, i10);
                return;
            case 3:
                LoginButton.LoginClickListener.a((LoginManager) this.target, dialog, i10);
                return;
            // Unlike case 0, this branch dismisses without a null check, so it needs a non-null
            // dialog.
            case 4: {
                ((ChannelSortNavigator) this.target).invoke();
                dialog.dismiss();
                return;
            }
            // Covers type 5 and any other value not listed above.
            default:
                ((HostHolder) this.target).activity.finish();
                return;
        }
    }
}
