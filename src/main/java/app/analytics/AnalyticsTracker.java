/*
 * Wraps one FirebaseAnalytics instance, taken from the Application in the constructor, and sends
 * every event helper through logEvent, so each helper only builds or fills a Bundle and picks an
 * event name. Click helpers log under "click" with an optional Event or Size key, while ad clicks,
 * impressions and screen views use their own event names. User id and user properties go straight
 * to the same instance.
 */
package app.analytics;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AnalyticsTracker {
	/**
	 * Passes an empty type, so logClickEvent adds no Event key.
	 */
	public static void logDefaultClick (AnalyticsTracker analytics, Bundle params) {
		analytics.logClickEvent(params, "");
	}
	public final void logClickEvent (Bundle data, String eventType) {
		// A null bundle is replaced, so the call still logs a click with no extra keys.
		if (data == null) {
			data = new Bundle();
		}

		if (eventType.length() > 0) {
			data.putString("Event", eventType);
		}

		this.logEvent("click", data);
	}
	/**
	 * An ad click: the event id (when not empty) goes in as Event, like logClickEvent's type.
	 */
	public final void logAdClick (Bundle data, String eventId) {
		if (eventId.length() > 0) {
			data.putString("Event", eventId);
		}
		this.logEvent("ad_click", data);
	}
	public final void logEvent (String name, Bundle params) {
		this.firebase.logEvent(name, params);
	}
	public final void logScreenView (
									String screenName,
									String screenClass,
									Bundle arguments
								) {
		Objects.toString(arguments);

		// The caller's bundle is filled in place, so any screen_name or screen_class it already
		// holds is overwritten.
		Bundle payload = arguments;
		if (payload == null) {
			payload = new Bundle();
		}

		payload.putString("screen_name", screenName);
		payload.putString("screen_class", screenClass);

		this.logEvent("screen_view", payload);
	}
	public final void logImpression (Bundle data, String itemName) {
		data.putString("Slot", itemName);
		this.logEvent("impression", data);
	}

	public final void logSizedClick (int orientation, String action, String slot) {
		final Bundle params = new Bundle();

		if(orientation != -1) {
			// Example: orientation 2 gives size_B, 3 gives size_A, and any other value except -1
			// gives size_C; -1 adds no Size key at all.
			final String size = (orientation != 2) ? ((orientation != 3) ? "size_C" :"size_A") : "size_B";
			params.putString("Size", size);
		}

		params.putString("Slot", slot);
		params.putString("Action", action);
		this.logEvent("click", params);
	}
	public final void setUserId (String userId) {
		this.firebase.setUserId(userId);
	}
	public final void setUserProperty (String key, String value) {
		this.firebase.setUserProperty(key, value);
	}
	private final FirebaseAnalytics firebase;

	public AnalyticsTracker (Application app) {
		firebase = FirebaseAnalytics.getInstance(app);
	}

}
