/*
 * Maps each event sub-category to its string key and the string resource id of its display text;
 * in every entry the key equals the constant's name.
 */
package com.syletro.organizer.orgpage

import com.syletro.strings.R

enum class SubCategoryEnum(val value: String, val rId: Int) {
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
    Gathering("Gathering", R.string.sub_category_gathering_text),
    Experience("Experience", R.string.sub_category_experience_text);

    /**
     * The empty companion gives extension functions a SubCategoryEnum.Companion to attach to.
     */
    companion object
}
