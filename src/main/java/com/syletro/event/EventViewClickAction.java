/*
 * One click callback for four event page actions, chosen by type: add to calendar, then jumps to
 * the intro, guest and organizer sections. Each action first logs a named element click through
 * the activity, then works on the shared view binding. The section jumps collapse the app bar and
 * scroll the scroll view to just past the section's top. Every branch returns Unit.INSTANCE.
 */
package com.syletro.event;

import android.view.View;

import com.syletro.event.databinding.ActivityEventBinding;
import com.syletro.strings.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventViewClickAction implements Function1 {

    // 0: add to calendar, 1: event intro tab, 2: guest tab, otherwise: organizer tab
    public final int type;

    public final EventActivity activity;

    public final ActivityEventBinding binding;

    public EventViewClickAction(EventActivity eventActivity, ActivityEventBinding activityEventBinding, int i10) {
        this.type = i10;
        this.activity = eventActivity;
        this.binding = activityEventBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        ActivityEventBinding binding = this.binding;
        EventActivity activity = this.activity;
        View view = (View) obj;
        switch (this.type) {
            case 0:
                activity.trackElementClick("addToCalendar");
                // Any exception from insertCalendarEvent is caught and shown as a snackbar with
                // the no-calendar message, so it does not escape the click.
                try {
                    activity.insertCalendarEvent();
                } catch (Exception e) {
                    e.toString();
                    // Duration -1 is Snackbar.LENGTH_SHORT.
                    BaseTransientBottomBar bar = Snackbar.make(binding.eventPageRoot, activity.getString(R.string.no_calendar), -1);
                    // Visibility 8 is View.GONE: a gone bottom bar leaves the snackbar unanchored,
                    // and otherwise the snackbar is placed above the bar.
                    View bottomBar = binding.bottomBar;
                    ((Snackbar) bar.setAnchorView(bottomBar.getVisibility() == 8 ? null : bottomBar)).show();
                }
                return Unit.INSTANCE;
            case 1: {
                activity.trackElementClick("tabEventIntro");
                // setExpanded(false) collapses the app bar before the scroll.
                binding.appBarLayout.setExpanded(false);
                // The top is offset by one pixel; for example, a section whose top is 640 scrolls
                // to 641.
                int top = binding.descriptionSection.getTop() + 1;
                binding.scrollView.scrollTo(0, top);
                return Unit.INSTANCE;
            }
            case 2: {
                activity.trackElementClick("tabGuestIntro");
                binding.appBarLayout.setExpanded(false);
                int top = binding.guestSection.getTop() + 1;
                binding.scrollView.scrollTo(0, top);
                return Unit.INSTANCE;
            }
            // Covers every type other than 0, 1 and 2, so 3 and 7 both jump to the organizer
            // section.
            default: {
                activity.trackElementClick("tabOrgIntro");
                binding.appBarLayout.setExpanded(false);
                int top = binding.organizerSection.getTop() + 1;
                binding.scrollView.scrollTo(0, top);
                return Unit.INSTANCE;
            }
        }
    }
}
