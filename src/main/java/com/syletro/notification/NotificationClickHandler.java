/*
 * Turns a click on a notification into either a ticket purchase screen or an in-app web page. The
 * constructor used fixes the mode: holder first gives mode 0, and notice first gives mode 1. Both
 * keep the notice and the referrer for invoke. Each purchase path packs the event id, organizer id
 * and name, referrer and a purchase URL into BuyTicketPageParams under the PARAMS extra.
 */
package com.syletro.notification;


import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syletro.android.accupass.WebActivity;
import com.syletro.buyticket.BuyTicketActivity;
import com.syletro.core.model.Notice;
import com.syletro.core.model.OrganizerSimpleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.BuyTicketPageParams;

/**
 * Click handler for notification items.
 * Mode 0: opens ticket purchase with the event's eflow URL.
 * Mode 1: opens the notice's target either in ticket purchase or in a web page.
 */
public final class NotificationClickHandler implements Function1<View, Unit> {

    /**
     * Set only by the two constructors; invoke branches on it.
     */
    public final int mode;
    public final Notice notice;
    public final NotificationAdapter.EventItemViewHolder holder;
    public final String referrer;

    public NotificationClickHandler(NotificationAdapter.EventItemViewHolder holder,
                                     Notice notice, String referrer) {
        this.mode = 0;
        this.holder = holder;
        this.notice = notice;
        this.referrer = referrer;
    }

    public NotificationClickHandler(Notice notice, NotificationAdapter.EventItemViewHolder holder,
                                     String referrer) {
        this.mode = 1;
        this.holder = holder;
        this.notice = notice;
        this.referrer = referrer;
    }

    @Override
    public Unit invoke(View view) {
        if (mode == 0) {
            // buy ticket through the event's eflow page
            Context context = holder.itemView.getContext();
            int requestCode = BuyTicketActivity.INITIAL_VALUE;
            Intent intent = new Intent(context, BuyTicketActivity.class);
            Notice localNotice = notice;
            // getEventData() must be non-null here. A missing organizer only leaves orgId and
            // orgName null.
            String eventId = localNotice.getEventData().getId();
            OrganizerSimpleData orgData = localNotice.getOrganizerData();
            String orgId = orgData != null ? orgData.getId() : null;
            OrganizerSimpleData orgData2 = localNotice.getOrganizerData();
            String orgName = orgData2 != null ? orgData2.getName() : null;
            String referrer = this.referrer;
            // Example: a target ID of 57 gives a URL ending in /eflow/57. The ID is appended as it
            // is, without encoding.
            String eflowUrl = "https://www.tickets.example/eflow/" + localNotice.getTargetID();
            intent.putExtra("PARAMS", new BuyTicketPageParams(orgId, orgName, false, referrer, eventId, eflowUrl, "Notification", 4));
            Unit result = Unit.INSTANCE;
            context.startActivity(intent);
            // Returning here keeps mode 0 from falling into the mode 1 logic below.
            return Unit.INSTANCE;
        }

        // verify-failed or eflow targets on the site go to ticket purchase, others to a web page
        if ((notice.getTargetValue().indexOf("verifyfailed") > 0 ||
                notice.getTargetValue().indexOf("eflow") > 0) &&
                notice.getTargetValue().indexOf("tickets.example") > 0) {
            // The test indexOf(...) > 0 accepts a keyword only after the first character, so a
            // target value that starts with a keyword does not match. A null target value would
            // throw before any branch is taken. Example: a value on the ticket host that contains
            // verifyfailed opens the purchase screen, while the same path on another host opens
            // WebActivity.
            Context context = holder.itemView.getContext();
            int requestCode = BuyTicketActivity.INITIAL_VALUE;
            Intent intent = new Intent(context, BuyTicketActivity.class);
            Notice localNotice = notice;
            String eventId = localNotice.getEventData().getId();
            OrganizerSimpleData orgData = localNotice.getOrganizerData();
            String orgId = orgData != null ? orgData.getId() : null;
            OrganizerSimpleData orgData2 = localNotice.getOrganizerData();
            String orgName = orgData2 != null ? orgData2.getName() : null;
            String referrer = this.referrer;
            String targetValue = localNotice.getTargetValue();
            // Unlike mode 0, this path passes the target value itself as the purchase URL.
            intent.putExtra("PARAMS", new BuyTicketPageParams(orgId, orgName, false, referrer, eventId, targetValue, "Notification", 4));
            Unit result = Unit.INSTANCE;
            context.startActivity(intent);
        } else {
            String targetValue = notice.getTargetValue();
            NotificationAdapter.EventItemViewHolder holder = this.holder;
            Context context = holder.itemView.getContext();
            int flags = WebActivity.defaultFlags;
            Intent intent = new Intent(context, WebActivity.class);
            // The raw target value goes under the url extra, and this path makes no host check.
            intent.putExtra("url", targetValue);
            holder.itemView.getContext().startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
