/*
 * Lists the media link kinds, each pairing a string value with a label string resource and an icon
 * drawable. None uses the generic other label with a flag icon, and Website's icon comes from the
 * common module.
 */
package com.syletro.organizer.orgpage

import com.syletro.organizer.R
import com.syletro.common.R as CommonR
import com.syletro.strings.R as StringsR

enum class MediaLinkEnum(val value: String, val stringId: Int, val iconId: Int) {
    None("None", StringsR.string.medialink_other, R.drawable.ic_flag),
    Website("Website", StringsR.string.medialink_website, CommonR.drawable.ic_website),
    Facebook("Facebook", StringsR.string.medialink_facebook, R.drawable.ic_facebook),
    Instagram("Instagram", StringsR.string.medialink_instagram, R.drawable.ic_instagram),
    YouTube("YouTube", StringsR.string.medialink_youtube, R.drawable.ic_youtube),
    Medium("Medium", StringsR.string.medialink_medium, R.drawable.ic_medium);

    companion object
}
