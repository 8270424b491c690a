/*
 * Submits the about-me form held in the view model's UI state. It sets the loading flag, clears
 * earlier error flags, uploads a newly picked photo if there is one, and rewrites the birthday. It
 * then sends every field as one request and maps the result back onto UI state flags. Clearing the
 * error flags first keeps a new attempt from showing an old error.
 */
package com.syletro.profile.aboutme

import com.syletro.core.model.AboutMeRequest
import com.syletro.core.model.Resource
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.update

internal class SubmitProfileLambda(
    private val viewModel: AboutMeVM,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(
                isLoading = true,
                isDisableNameError = false,
                isDisableNickname = false,
                isNormalError = false
            )
        }
        var currentPhoto = viewModel.uiState.value.currentPhoto
        val editPhoto = viewModel.uiState.value.editPhoto
        // Upload the edited photo first; an empty result keeps the current photo.
        if (editPhoto != null) {
            val result = viewModel.uploadPhoto(editPhoto)
            if (result.isNotEmpty()) {
                currentPhoto = result
            }
        }
        // The birthday is shown as yyyy.MM.dd but sent in ISO form.
        val sdf1 = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        // Parsing with a ParsePosition returns null, rather than throwing, on text it cannot read,
        // such as an empty birthday. That case is sent as an empty string.
        val date1 = sdf1.parse(viewModel.uiState.value.birthday, ParsePosition(0))
        val birthday = run {
            if (date1 == null) {
                "";
            } else {
                // 'Z' is a quoted literal and the parsed date is local midnight, so 2001.03.05
                // becomes 2001-03-05T00:00:00Z with no time zone conversion.
                val sdf2 =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdf2.format(date1!!)
            }
        }

        // Arguments are positional, so their order must follow the AboutMeRequest constructor's
        // parameter order.
        val params = AboutMeRequest(
            currentPhoto,
            viewModel.uiState.value.email,
            viewModel.uiState.value.name,
            viewModel.uiState.value.displayName,
            viewModel.uiState.value.gender,
            viewModel.uiState.value.countryCode,
            viewModel.uiState.value.phone,
            viewModel.uiState.value.relationshipStatus,
            birthday,
            viewModel.uiState.value.country,
            viewModel.uiState.value.city,
            viewModel.uiState.value.address,
        )
        when (val res = viewModel.updateAboutMeUseCase.fetchResource(params)) {
            is Resource.Error -> {
                // The error text picks the flag: "Name" and "Nickname" flag those fields, and any
                // other text sets the general error. Each branch also clears isLoading.
                when (res.errorMsg) {
                    "Name" -> {
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                isDisableNameError = true
                            )
                        }
                    }

                    "Nickname" -> {
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                isDisableNickname = true
                            )
                        }
                    }

                    else -> {
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                isNormalError = true
                            )
                        }
                    }
                }
            }

            is Resource.Success -> {
                viewModel.uiState.update { it.copy(isLoading = false, isModifySuccess = true) }
            }

            else -> {}
        }

    }
}
