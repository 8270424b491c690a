package data

import app.remote2.AdRepository

/** The region choice of the home shell; its city update goes through the ad repository's API. */
class RegionRepository(val repository: AdRepository)
