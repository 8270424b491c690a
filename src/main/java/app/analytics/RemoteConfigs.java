package app.analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigs {
	/**
	 * Reads isMapEventEnable from the active configs, then from the defaults. Returns false if
	 * neither holds a true or false value.
	 */
	public static boolean isMapEventEnabled () {
		return FirebaseRemoteConfig.getInstance().getBoolean("isMapEventEnable");
	}

	public static String getConfigString (String key) {
		return FirebaseRemoteConfig.getInstance().getString(key);
	}
}
