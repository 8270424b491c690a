package app.analytics;

import app.config.RemoteConfigClient;
import app.configstore.ConfigCache;
import app.configstore.ConfigValueHandler;

public final class RemoteConfigs {
	/**
	 * Reads isMapEventEnable from the primary cache, then from the fallback. Returns false if
	 * neither matches the true or false pattern.
	 */
	public static boolean isMapEventEnabled () {
		final ConfigValueHandler config = RemoteConfigClient.getInstance().valueHandler;

		Boolean resolvedValue = null;
		final ConfigCache cache = config.primaryCache;

		final String value = ConfigValueHandler.readString(cache, "isMapEventEnable");

		if (value != null) {

			if (ConfigValueHandler.TRUE_PATTERN.matcher(value).matches()) {
				// Listeners are notified only when the primary cache supplies the value, never for
				// the fallback.
				config.notifyListeners("isMapEventEnable", cache.getContainer());
				resolvedValue = Boolean.valueOf(true);
			}
			else if (ConfigValueHandler.FALSE_PATTERN.matcher(value).matches()) {
				config.notifyListeners("isMapEventEnable", cache.getContainer());
				resolvedValue = Boolean.valueOf(false);
			}
		}

		// A primary value that matches neither pattern counts as absent.
		if (resolvedValue == null) {
			final String value2 = ConfigValueHandler.readString(config.fallbackCache, "isMapEventEnable");

			if (value2 != null) {

				if (ConfigValueHandler.TRUE_PATTERN.matcher(value2).matches()) {
					resolvedValue = Boolean.valueOf(true);
				}
				else if (ConfigValueHandler.FALSE_PATTERN.matcher(value2).matches()) {
					resolvedValue = Boolean.valueOf(false);
				}
			}

			if (resolvedValue == null) {
				ConfigValueHandler.logMissingValue("isMapEventEnable", "Boolean");
				return false;
			}
		}

		return resolvedValue.booleanValue();
	}

	public static String getConfigString (String key) {
		return RemoteConfigClient.getInstance().getString(key);
	}
}
