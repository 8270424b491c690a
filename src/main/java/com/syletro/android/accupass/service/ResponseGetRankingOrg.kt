/*
 * Wraps one list of organizer information entries, with no more-results flag.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.OrganizerInformation

data class ResponseGetRankingOrg(val DataList: List<OrganizerInformation>)
