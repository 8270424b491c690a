package app.analytics

/** The account settings the account screens are given (an app-wide singleton). */
class AccountSettings
