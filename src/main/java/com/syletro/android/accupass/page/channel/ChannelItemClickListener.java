/*
 * Handles clicks on channel page items, with the type set by the constructor choosing the
 * behaviour. Type 0 casts target to a BannerItem and extra to its view holder. A link containing
 * "http" opens either an in-app WebActivity for one host or the system URI handler, and any other
 * link starts EventActivity with the banner's event, channel and ad id. Type 1 forwards the stored
 * position and question item to an AskItemChangeHandler, and any other type throws.
 */
package com.syletro.android.accupass.page.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syletro.android.accupass.WebActivity;
import com.syletro.core.model.QuestionAggregatorViewMode;
import com.syletro.event.EventActivity;
import com.syletro.online.ask.AskItemChangeHandler;

import app.ui.util.ContextUtils;

import kotlin.Unit;
import page.params.EventPageParams;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;
    public final int position;

    /**
     * General constructor. onClick casts target and extra according to type, so they must match it
     * or a ClassCastException follows.
     */
    public ChannelItemClickListener(int position, int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    /**
     * Shortcut for type 1 that stores the handler as target and the question item as extra.
     */
    public ChannelItemClickListener(AskItemChangeHandler askItemChangeHandler, int index, QuestionAggregatorViewMode item) {
        this.type = 1;
        this.target = askItemChangeHandler;
        this.position = index;
        this.extra = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                BannerItem item = (BannerItem) target;
                String url = item.link;
                // a banner without a link is handled like one without "http"
                int httpIndex = url != null ? url.indexOf("http") : -1;

                BannerImageAdapter.BannerViewHolder vh = ((BannerImageAdapter.BannerViewHolder) extra);
                if (httpIndex > -1) {
                    if (url.contains("ticketing.example")) {
                        // Only the in-app web branch and the event branch record the click; links
                        // passed to openUri are not tracked here.
                        vh.trackClick(false, position, item);
                        int WEB_FLAG = WebActivity.defaultFlags;
                        Context ctx = vh.itemView.getContext();
                        Intent backToWebIntent = new Intent(ctx, WebActivity.class);
                        backToWebIntent.putExtra("url", url);
                        // The intent is built before this check but is started only when the
                        // holder's view has a context.
                        if (ctx != null) {
                            ctx.startActivity(backToWebIntent);
                        }
                    } else {
                        ContextUtils.openUri(view.getContext(), url);
                    }
                } else {
                    // The first trackClick argument is true for this event branch and false for
                    // the in-app web branch.
                    vh.trackClick(true, position, item);
                    // The event page's params (the merged lambda g case 11 the first commit names, written here).
                    ContextUtils.startActivityWith(vh.itemView.getContext(), EventActivity.class, intent -> {
                        intent.putExtra("PARAMS", new EventPageParams(item.getEventId(), null, "Banner", null, item.getChannel(), item.getAdId()));
                        return Unit.INSTANCE;
                    });
                }
                break;
            }
            case 1: {
                ((AskItemChangeHandler) this.target).invoke(Integer.valueOf(position), (QuestionAggregatorViewMode) extra);
                break;
            }
            default:
                // The banner library's own item click (BannerAdapter's private listener), which no
                // code of the app can reach.
                throw new IllegalStateException("ChannelItemClickListener type " + type + ": BannerAdapter's own click");
        }
    }
}
