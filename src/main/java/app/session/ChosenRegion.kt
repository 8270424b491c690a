package app.session

/** The city the user chose (APP_CHOOSE_REGION), kept for the whole process. */
object ChosenRegion {
    @JvmField
    var city: String? = null
}
