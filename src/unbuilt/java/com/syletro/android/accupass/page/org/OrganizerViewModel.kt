/*
 * Holds the state behind an organizer page: the organizer's details, two growing lists of current
 * and expired events loaded page by page, and a follow toggle. Each call runs repository work in
 * an IO coroutine, then switches to the main dispatcher before setting LiveData values, so
 * observers are updated on the main thread. callNowEvent fetches both lists in one request and
 * sends the last loaded id of each list as a cursor. The isCalling flag and the two hasMore flags
 * make it return early while a request is pending or once neither list has more. The nested enums
 * map server strings to label resources, and in one case to icons, with None for unmatched text.
 */
package com.syletro.android.accupass.page.org

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.OrgEventData
import com.syletro.android.accupass.data.OrganizerInformation
import com.syletro.android.accupass.extend.logd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrganizerViewModel : ViewModel() {

    /**
     * Created lazily and stays null until callInfo delivers a value; callFollowOrUnFollow does
     * nothing while it is null.
     */
    val orgInfo by lazy { MutableLiveData<OrganizerInformation>() }
    /**
     * After the first page, the same ArrayList instance is extended and set again, so observers
     * receive one list object that grows with each page.
     */
    val nowDataSet by lazy { MutableLiveData<ArrayList<OrgEventData>>() }
    val oldDataSet by lazy { MutableLiveData<ArrayList<OrgEventData>>() }
    /**
     * Copied from hasMoreForPublish on each non-null response; paging stops only when this and
     * oldHasMore are both false.
     */
    private var nowHasMore = true
    // id of the last loaded event, sent as paging cursor
    private var nowCompareID: String? = ""
    /**
     * These two fields track expired events the same way nowHasMore and nowCompareID track
     * published ones.
     */
    private var oldHasMore = true
    private var oldCompareID: String? = ""
    /**
     * Set before the coroutine starts and cleared on the main thread when the response arrives,
     * including when it is null, so only one page request is in flight.
     */
    private var isCalling = false
    /**
     * Public and mutable, so a different repository can be assigned before any call is made.
     */
    var orgRepository = OrganizerRepository()


    fun callInfo(orgId: String) {

        CoroutineScope(Dispatchers.IO).launch {
            logd("OrganizerViewModel get:" + orgId)
            val data = orgRepository.getOrganizerInformation(orgId)
            // LiveData.value may only be set on the main thread, hence the switch; the repository
            // result is assigned unchanged.
            withContext(Dispatchers.Main) {
                orgInfo.value = data
            }
        }

    }

    fun callNowEvent(orgId: String) {
        // If only one list is exhausted the request still goes out. For example, nowHasMore=false
        // and oldHasMore=true still fetches, sending the unchanged published cursor again.
        if (!nowHasMore && !oldHasMore) return
        if (isCalling) return
        isCalling = true
        CoroutineScope(Dispatchers.IO).launch {
            // Both cursors are "" for the first page. After each page, a cursor becomes the id of
            // that list's last event, or null if that page's list was empty.
            val data = orgRepository.getOrganizerEvents(orgId, nowCompareID, oldCompareID)
            withContext(Dispatchers.Main) {
                isCalling = false
                // A null response leaves flags and cursors untouched, so the next call repeats the
                // same request.
                if (data != null) {
                    nowHasMore = data.hasMoreForPublish
                    oldHasMore = data.hasMoreForExpired

                    data.publishEvents?.let { it ->
                        if ((nowDataSet.value) == null) {
                            // First page: the events are copied into a new ArrayList, so later
                            // addAll calls change this copy and not the list the repository
                            // returned.
                            nowDataSet.value = ArrayList(it)
                            val lastE = it.lastOrNull()
                            nowCompareID = lastE?.id
                        } else {
                            nowDataSet.value?.let { value ->
                                value.addAll(it)
                            }
                            // Setting the same instance again makes LiveData notify observers; the
                            // in-place addAll above would not trigger an update by itself.
                            nowDataSet.value = nowDataSet.value
                            val lastE = it.lastOrNull()
                            nowCompareID = lastE?.id
                        }
                    }
                    // Same merge for expired events, keeping oldCompareID in step with what
                    // oldDataSet holds.
                    data.expiredEvents?.let { it ->
                        if ((oldDataSet.value) == null) {
                            oldDataSet.value = ArrayList(it)
                            val lastE = it.lastOrNull()
                            oldCompareID = lastE?.id
                        } else {
                            oldDataSet.value?.let { value ->
                                value.addAll(it)
                            }
                            oldDataSet.value = oldDataSet.value
                            val lastE = it.lastOrNull()
                            oldCompareID = lastE?.id
                        }
                    }
                }
            }
        }
    }

    fun callFollowOrUnFollow() {

        // Flips the flag and notifies observers before the server call; the repository call's
        // result is not read here, so the local state stays flipped whatever the server replies.
        orgInfo.value?.apply {
            isFollow = !isFollow
            orgInfo.value = orgInfo.value
            CoroutineScope(Dispatchers.IO).launch {
                orgRepository.followOrganizer(ID, isFollow)

            }
        }

    }


    @Keep
    enum class MediaLinkEnum(val value: String, val stringId: Int, val iconId: Int) {
        None("None", R.string.medialink_other, R.drawable.ic_flag),
        Website("Website", R.string.medialink_website, R.drawable.ic_official),
        Facebook("Facebook", R.string.medialink_facebook, R.drawable.ic_facebook),
        Instagram("Instagram", R.string.medialink_instagram, R.drawable.ic_instagram),
        YouTube("YouTube", R.string.medialink_youtube, R.drawable.ic_youtube),
        Medium("Medium", R.string.medialink_medium, R.drawable.ic_medium);

        companion object {
            /**
             * Compares against each value with exact, case-sensitive equality, so "facebook" gives
             * None, as does "None" or any unknown text.
             */
            fun getIt(type: String): MediaLinkEnum {
                return if (type == Facebook.value) {
                    Facebook
                } else if (type == Website.value) {
                    Website
                } else if (type == Instagram.value) {
                    Instagram
                } else if (type == YouTube.value) {
                    YouTube
                } else if (type == Medium.value) {
                    Medium
                } else {
                    None
                }
            }
        }
    }

    @Keep
    enum class CategoryEnum(val value: String, val rId: Int) {
        None("None", R.string.category_none_text),
        Arts("Arts", R.string.category_arts_text),
        Food("Food", R.string.category_food_text),
        Sports("Sports", R.string.category_sports_text),
        Travel("Travel", R.string.category_travel_text),
        Technology("Technology", R.string.category_technology_text),
        Entertainment("Entertainment", R.string.category_entertainment_text),
        Learning("Learning", R.string.category_learning_text),
        Fashion("Fashion", R.string.category_fashion_text),
        Charitable("Charitable", R.string.category_charitable_text),
        Photography("Photography", R.string.category_photography_text),
        Business("Business", R.string.category_business_text),
        Health("Health", R.string.category_health_text),
        Other("Other", R.string.category_other_text),
        Blockchain("Blockchain", R.string.category_blockchain_text),
        Family("Family", R.string.category_family_text),
        Pet("Pet", R.string.category_pet_text),
        Startup("Startup", R.string.category_startup_text),
        Investment("Investment", R.string.category_investment_text),
        Design("Design", R.string.category_design_text),
        Handmade("Handmade", R.string.category_handmade_text),
        Game("Game", R.string.category_game_text),
        Music("Music", R.string.category_music_text),
        Film("Film", R.string.category_film_text);

        companion object {
            /**
             * Checks each constant's value in turn with exact equality; the order of checks does
             * not matter because every value is distinct, and unmatched text, including "None"
             * itself, falls through to None.
             */
            fun getIt(type: String): CategoryEnum {
                return if (type == Arts.value) {
                    Arts
                } else if (type == Food.value) {
                    Food
                } else if (type == Sports.value) {
                    Sports
                } else if (type == Travel.value) {
                    Travel
                } else if (type == Technology.value) {
                    Technology
                } else if (type == Entertainment.value) {
                    Entertainment
                } else if (type == Learning.value) {
                    Learning
                } else if (type == Fashion.value) {
                    Fashion
                } else if (type == Charitable.value) {
                    Charitable
                } else if (type == Photography.value) {
                    Photography
                } else if (type == Business.value) {
                    Business
                } else if (type == Health.value) {
                    Health
                } else if (type == Other.value) {
                    Other
                } else if (type == Blockchain.value) {
                    Blockchain
                } else if (type == Family.value) {
                    Family
                }else if (type == Pet.value) {
                    Pet
                } else if (type == Startup.value) {
                    Startup
                } else if (type == Investment.value) {
                    Investment
                }else if (type == Game.value) {
                    Game
                } else if (type == Design.value) {
                    Design
                }else if (type == Handmade.value) {
                    Handmade
                } else if (type == Music.value) {
                    Music
                }else if (type == Film.value) {
                    Film
                } else {
                    None
                }
            }
        }

    }

    @Keep
    enum class SubCategoryEnum(val value: String, val rId: Int) {
        None("None", R.string.sub_category_none_text),
        Course("Course", R.string.sub_category_course_text),
        Exhibition("Exhibition", R.string.sub_category_exhibition_text),
        Party("Party", R.string.sub_category_party_text),
        Fair("Fair", R.string.sub_category_fair_text),
        Game("Game", R.string.sub_category_game_text),
        Performance("Performance", R.string.sub_category_performance_text),
        Seminar("Seminar", R.string.sub_category_seminar_text),
        Sharing("Sharing", R.string.sub_category_sharing_text),
        Meetup("Meetup", R.string.sub_category_meetup_text),
        Propaganda("Propaganda", R.string.sub_category_propaganda_text),
        GuidedTour("GuidedTour", R.string.sub_category_guidedTour_text),
        Gathering("Gathering", R.string.sub_category_gathering_text);

        companion object {
            fun getIt(type: String): SubCategoryEnum {
                // Exact, case-sensitive matching as in the other enums. Game is tested last but is
                // still found because no other value equals "Game", and anything unmatched returns
                // None.
                return if (type == Course.value) {
                    Course
                } else if (type == Exhibition.value) {
                    Exhibition
                } else if (type == Party.value) {
                    Party
                } else if (type == Fair.value) {
                    Fair
                } else if (type == Performance.value) {
                    Performance
                } else if (type == Seminar.value) {
                    Seminar
                } else if (type == Sharing.value) {
                    Sharing
                } else if (type == Meetup.value) {
                    Meetup
                } else if (type == Propaganda.value) {
                    Propaganda
                }else if (type == GuidedTour.value) {
                    GuidedTour
                }else if (type == Gathering.value) {
                    Gathering
                }else if (type == Game.value) {
                    Game
                } else {
                    None
                }
            }
        }

    }

}
