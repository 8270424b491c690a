package data

import app.datetime.AppPreferences
import app.remote2.AdRepository
import com.syletro.core.model.AdItem
import com.syletro.core.model.Resource

/** The home pop-up ad of a day (yyyyMMdd): the first ad dated that day or undated, given once a day. */
class BadgeRepository(private val repository: AdRepository, private val preferences: AppPreferences) {
    suspend fun fetchBadges(date: String): Resource<AdItem?> {
        if (preferences.prefStore.sharedPreferences.getString("HOME_POPUP_AD_DATE", "") == date) return Resource.success(null)
        val ads = repository.getHomePopupAds() ?: return Resource.error(null, "")
        val ad = ads.dataList.firstOrNull { it.date.isEmpty() || it.date.replace("-", "").startsWith(date) }
        if (ad != null) preferences.prefStore.putString("HOME_POPUP_AD_DATE", date)
        return Resource.success(ad)
    }
}
