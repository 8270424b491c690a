package app.logger

/** The app's log; see app.logging.AppLogger. */
typealias AppLogger = app.logging.AppLogger
