/*
 * Fetches the profile and copies it into the view model in two forms. aboutMeRequest keeps the
 * server record with null text fields blanked, and uiState gets the fields the form shows. Both
 * convert the birthday from the server timestamp to yyyy.MM.dd, so they hold the same date string.
 * A fetch error sets isGetAboutMeError and clears isLoading, and any other result makes no further
 * change.
 */
package com.syletro.profile.aboutme

import com.syletro.core.model.Resource
import java.util.Locale
import kotlinx.coroutines.flow.update

suspend fun loadAboutMe(vm: AboutMeVM) {
    // Set before the request so the screen can show progress while fetchResource suspends.
    vm.uiState.update { it.copy(isLoading = true) }
    when (val response = vm.getAboutMeUseCase.fetchResource()) {
        is Resource.Success -> {
            response.data?.let { data ->
                vm.aboutMeRequest = data.copy(
                    nickname = data.nickname ?: "",
                    country = data.country ?: "",
                    city = data.city ?: "",
                    address = data.address ?: "",
                    birthday = if (data.birthday.isNotEmpty()) {
                        // Converts the server timestamp into the displayed date form
                        val sourceFormat = java.text.SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        )
                        val targetFormat = java.text.SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                        // The quoted Z in the pattern is matched as a literal character, so the
                        // time is read in the default time zone and written back in that same
                        // zone, which keeps the calendar date. For example, 2000-03-05T10:00:00Z
                        // becomes 2000.03.05. Input that does not match the pattern makes parse
                        // throw ParseException.
                        val date = sourceFormat.parse(data.birthday)
                        if (date != null) targetFormat.format(date)
                        else ""
                    } else {
                        ""
                    }
                )
                // Runs after aboutMeRequest is set, so the stored request is already filled when
                // this update is published.
                vm.uiState.update {
                    it.copy(
                        isLoading = false,
                        currentPhoto = data.photoUrl,
                        displayName = data.nickname ?: "",
                        name = data.name,
                        birthday = if (data.birthday.isNotEmpty()) {
                            val sourceFormat = java.text.SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                Locale.getDefault()
                            )
                            val targetFormat = java.text.SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                            val date = sourceFormat.parse(data.birthday)
                            if (date != null) targetFormat.format(date)
                            else ""
                        } else {
                            ""
                        },
                        countryCode = data.phoneCountryCode,
                        phone = data.phone,
                        country = data.country ?: "",
                        city = data.city ?: "",
                        address = data.address ?: "",
                        gender = data.gender,
                        relationshipStatus = data.relationshipStatus,
                        email = data.email
                    )
                }
            }
        }
        is Resource.Error -> {
            vm.uiState.update { it.copy(isGetAboutMeError = true, isLoading = false) }
        }
        else -> {}
    }
}
