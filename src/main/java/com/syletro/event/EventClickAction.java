/*
 * Click callback for two event page buttons: the register button (type 0) and the related link
 * (any other type). The constructor's argument order sets the type: (eventInfo, activity) gives 1,
 * and (activity, eventInfo) gives 0. Each branch returns Unit.INSTANCE, as a Function1 callback
 * must.
 */
package com.syletro.event;

import android.view.View;

import com.syletro.core.model.EventInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.session2.SessionHeaders;
import app.ui.util.ContextUtils;

public final class EventClickAction implements Function1 {

    // 0: register button, otherwise: related link
    public final int type;
    public final EventInfo eventInfo;
    public final EventActivity activity;

    public EventClickAction(EventInfo eventInfo, EventActivity eventActivity) {
        this.type = 1;
        this.eventInfo = eventInfo;
        this.activity = eventActivity;
    }

    public EventClickAction(EventActivity eventActivity, EventInfo eventInfo) {
        this.type = 0;
        this.activity = eventActivity;
        this.eventInfo = eventInfo;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                View it = (View) p0;
                EventActivity eventActivity = this.activity;
                eventActivity.trackElementClick("registerNow");
                // When ensureLoggedIn returns false, this branch is empty, so neither the popup
                // nor the purchase opens.
                if (!eventActivity.ensureLoggedIn()) {
                } else if (this.eventInfo.getPopupList().stream().anyMatch(p -> "WHEN_EVENT_PAGE_CLICK_REGISTER".equals(p.getPopupType()))) {
                    // When the event has register popup terms, they are shown before registration;
                    // accepting them goes on to the purchase.
                    eventActivity.showPopupTerms("WHEN_EVENT_PAGE_CLICK_REGISTER", this.eventInfo.getPopupList(), true, new PopupTermsCallback() {
                        // Cancelling the terms ends the flow without opening the purchase.
                        @Override public void onCancel() { }
                        @Override public void onConfirm() { eventActivity.openBuyTicket(eventInfo); }
                    });
                } else {
                    // With no register popup in the list, the purchase opens directly.
                    eventActivity.openBuyTicket(this.eventInfo);
                }

                return Unit.INSTANCE;
            default:
                View it2 = (View) p0;
                // getRelatedLink() is used without a null check, so this branch needs a related
                // link to exist; only a null URL is skipped.
                String url = this.eventInfo.getRelatedLink().getUrl();
                if (url != null) {
                    ContextUtils.openUri(this.activity, url);
                }

                return Unit.INSTANCE;
        }
    }
}
