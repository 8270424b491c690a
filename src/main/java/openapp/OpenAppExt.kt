package openapp

import app.session2.SessionHeaders
import com.syletro.core.model.OpenApp

/** The launch call's open-app data (regions and cities) the session holds; null until it answered. */
fun SessionHeaders.getOpenApp(): OpenApp? = openApp
