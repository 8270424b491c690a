package config

/** Holds the screen that opened a filter dialog, so the dialog can hand its choice back to it. */
class AppPreferences(@JvmField val owner: Any)
