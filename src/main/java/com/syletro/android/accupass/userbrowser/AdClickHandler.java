/*
 * Handles clicks on the covered ad in the browser activity, with the behavior chosen by variant.
 * Variants 0 and 1 log the same skip event to Firebase Analytics with the ad's redirect type and
 * id. Any other variant logs a click event, builds a UTM query from the ad's UtmData and then acts
 * on the redirect page type: it switches the bottom navigation tab, opens an organizer or event
 * page, opens a URL, or does nothing. The tab, URL and None cases also report their action to the
 * activity's tracker. Every path ends by hiding the top panel.
 */
package com.syletro.android.accupass.userbrowser;

import android.content.Intent;
import android.os.Bundle;

import com.syletro.android.accupass.databinding.ActivityUserBrowserBinding;
import com.syletro.common.R;
import com.syletro.core.model.AdItem;
import com.syletro.event.EventActivity;
import com.syletro.organizer.orgpage.OrganizerActivity;

import page.params.EventPageParams;
import page.params.OrgPageParams;
import app.ui.util.ContextUtils;

public final class AdClickHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final AdItem adItem;
    public final UserBrowserActivity activity;

    public AdClickHandler(AdItem adItem, UserBrowserActivity userBrowserActivity, int variant) {
        this.variant = variant;
        this.adItem = adItem;
        this.activity = userBrowserActivity;
    }

    @Override
    public final Object invoke(Object clicked) {
        int variant = this.variant;
        AdItem adItem = this.adItem;
        UserBrowserActivity userBrowserActivity = this.activity;
        // The action stays empty for OrgDetail, EventDetail and unrecognized types, which keeps
        // the action report at the end from firing for them. The two detail cases log their own ad
        // click instead.
        String action = "";
        switch (variant) {
            case 0:
                android.view.View view = (android.view.View) clicked;
                int stableSkip = com.syletro.android.accupass.userbrowser.UserBrowserActivity.$stable;
                Bundle skipBundle = new Bundle();
                skipBundle.putString("type", adItem.getAppRedirectPageType());
                skipBundle.putString("id", adItem.getIdNumber());
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(userBrowserActivity).logEvent("covered_ad_shows_skipped", skipBundle);
                ((ActivityUserBrowserBinding) userBrowserActivity.getBinding()).topPanel.setVisibility(8);
                return kotlin.Unit.INSTANCE;
            case 1:
                android.view.View view2 = (android.view.View) clicked;
                int stableClose = com.syletro.android.accupass.userbrowser.UserBrowserActivity.$stable;
                Bundle closeBundle = new Bundle();
                closeBundle.putString("type", adItem.getAppRedirectPageType());
                closeBundle.putString("id", adItem.getIdNumber());
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(userBrowserActivity).logEvent("covered_ad_shows_skipped", closeBundle);
                ((ActivityUserBrowserBinding) userBrowserActivity.getBinding()).topPanel.setVisibility(8);
                return kotlin.Unit.INSTANCE;
            default:
                android.view.View view3 = (android.view.View) clicked;
                int stableClick = com.syletro.android.accupass.userbrowser.UserBrowserActivity.$stable;
                Bundle clickBundle = new Bundle();
                clickBundle.putString("type", adItem.getAppRedirectPageType());
                clickBundle.putString("id", adItem.getIdNumber());
                com.syletro.core.model.UtmData utmData = adItem.getUtmData();
                // UTM query handed on to the page the ad opens
                String utmQuery;
                if (utmData != null) {
                    // An empty campaign becomes example_e_organic; any other campaign gets the
                    // example_e_ prefix, so spring becomes example_e_spring.
                    utmQuery = com.syletro.common.utils.StringHelpers.concat("utm_source=android_exampleapp&utm_medium=", utmData.getMedium(), "&utm_campaign=", utmData.getCampaign().length() == 0 ? "example_e_organic" : "example_e_".concat(utmData.getCampaign()));
                    // A null result from the helper falls back to an empty string, as does missing
                    // UtmData, so the page params always receive a non-null query.
                    if (utmQuery == null) {
                        utmQuery = "";
                    }
                } else {
                    utmQuery = "";
                }
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(userBrowserActivity).logEvent("covered_ad_shows_click", clickBundle);
                // A switch on a String matches case-sensitively. A null type throws
                // NullPointerException here. Any unlisted type lands in default and causes no
                // navigation.
                switch (adItem.getAppRedirectPageType()) {
                    case "Member":
                        ((ActivityUserBrowserBinding) userBrowserActivity.getBinding()).bottomNav.setSelectedItemId(R.id.navigation_profile);
                        action = "member_tab";
                        break;
                    case "Search":
                        ((ActivityUserBrowserBinding) userBrowserActivity.getBinding()).bottomNav.setSelectedItemId(R.id.navigation_search);
                        action = "search_tab";
                        break;
                    case "Ticket":
                        ((ActivityUserBrowserBinding) userBrowserActivity.getBinding()).bottomNav.setSelectedItemId(R.id.navigation_ticket);
                        action = "ticket_tab";
                        break;
                    case "OrgDetail": {
                        String redirectValue = adItem.getRedirectValue();
                        String idNumber = adItem.getIdNumber();
                        Bundle orgBundle = new Bundle();
                        orgBundle.putString("Slot", "pop-up");
                        orgBundle.putString("Org", redirectValue);
                        orgBundle.putString("AdId", idNumber);
                        // The organizer id goes into the bundle and an empty second argument is
                        // passed. The event case below passes the event id as that argument
                        // instead.
                        userBrowserActivity.getTracker().logAdClick(orgBundle, "");
                        Intent intent = new Intent(userBrowserActivity, OrganizerActivity.class);
                        intent.putExtra("PARAMS", new OrgPageParams(adItem.getRedirectValue(), "CoveredAd", null, utmQuery));
                        userBrowserActivity.startActivity(intent);
                        break;
                    }
                    case "Url":
                        ContextUtils.openUri(userBrowserActivity, adItem.getRedirectValue());
                        action = "url";
                        break;
                    case "None":
                        action = "none";
                        break;
                    case "EventDetail": {
                        String redirectValue = adItem.getRedirectValue();
                        String idNumber = adItem.getIdNumber();
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("Slot", "pop-up");
                        eventBundle.putString("AdId", idNumber);
                        userBrowserActivity.getTracker().logAdClick(eventBundle, redirectValue);
                        Intent intent = new Intent(userBrowserActivity, EventActivity.class);
                        // Like the organizer case, this puts the redirect value, the CoveredAd
                        // label and the UTM query into the PARAMS extra.
                        intent.putExtra("PARAMS", new EventPageParams(adItem.getRedirectValue(), null, "CoveredAd", utmQuery, null, null));
                        userBrowserActivity.startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
                // Reports the chosen action (member_tab, search_tab, ticket_tab, url or none) with
                // the ad id under slot pop-up.
                if (action.length() > 0) {
                    String idNumber = adItem.getIdNumber();
                    Bundle actionBundle = new Bundle();
                    actionBundle.putString("Slot", "pop-up");
                    actionBundle.putString("Action", action);
                    actionBundle.putString("AdId", idNumber);
                    userBrowserActivity.getTracker().logAdClick(actionBundle, "");
                }
                ((ActivityUserBrowserBinding) userBrowserActivity.getBinding()).topPanel.setVisibility(8);
                return kotlin.Unit.INSTANCE;
        }
    }
}
