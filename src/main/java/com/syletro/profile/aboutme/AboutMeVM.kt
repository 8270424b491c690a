/*
 * Keeps the About Me form in a single StateFlow and changes it only by copying the current
 * snapshot. Loading is handed to the top-level loadAboutMe, which fills both uiState and
 * aboutMeRequest. The update and onCheck methods each overwrite one field as the user edits or
 * validation runs. Saving runs SubmitProfileLambda in viewModelScope, and uploadPhoto turns a
 * bitmap into a JPEG multipart part and returns the server's string, or an empty one on failure.
 */
package com.syletro.profile.aboutme

import android.app.Application
import android.graphics.Bitmap
import com.syletro.common.base.BaseVM
import com.syletro.core.model.AboutMeRequest
import com.syletro.core.model.Gender
import com.syletro.core.model.RelationshipStatus
import com.syletro.core.model.Resource
import app.remote.AboutMeFetcher
import app.remote.AboutMeSubmitter
import app.remote.UserImageUploader
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.util.Calendar
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutMeVM(application: Application, val repository: UserImageUploader, val getAboutMeUseCase: AboutMeFetcher, val updateAboutMeUseCase: AboutMeSubmitter) : BaseVM(application) {
    /**
     * Starts blank: no flags set, no photo, empty text, gender Other and relationship None, so the
     * form can render before loading finishes.
     */
    val uiState = MutableStateFlow(
        AboutMeUiState(
            false, false, false, null, "", "", "", "", "", "", "", "", "",
            Gender.Other.value, RelationshipStatus.None.value, "",
            false, false, false, false, false, false, false
        )
    )

    /**
     * Filled by loadAboutMe with null text fields replaced by empty strings and the birthday
     * converted to yyyy.MM.dd. It stays null until a load succeeds with data.
     */
    var aboutMeRequest: AboutMeRequest? = null
    val state: StateFlow<AboutMeUiState> = uiState.asStateFlow()
    /**
     * Returns the same mutable flow as uiState, not a copy, so writes through it reach collectors
     * of state.
     */
    val mutableUiState get() = uiState

    suspend fun loadAboutMe() = com.syletro.profile.aboutme.loadAboutMe(this)

    /** Uploads a picked photo (if any), then sends the form; the result lands in uiState's flags. */
    fun saveInformation() {
        // The work runs in viewModelScope, so it is cancelled when this view model is cleared.
        viewModelScope.launch { SubmitProfileLambda(this@AboutMeVM)() }
    }

    fun updateEditPhoto(photo: Bitmap?) = uiState.update { it.copy(editPhoto = photo) }
    fun updateDisplayName(displayName: String) = uiState.update { it.copy(displayName = displayName) }
    fun updateName(name: String) = uiState.update { it.copy(name = name) }
    fun updatePhone(phone: String) = uiState.update { it.copy(phone = phone) }
    fun updateAddress(address: String?) = uiState.update { it.copy(address = address ?: "") }
    fun updateCountryCode(countryCode: String) = uiState.update { it.copy(countryCode = countryCode) }
    fun updateCountry(country: String) = uiState.update { it.copy(country = country) }
    fun updateCity(city: String) = uiState.update { it.copy(city = city) }
    fun updateGender(gender: String) = uiState.update { it.copy(gender = gender) }
    fun updateRelationshipStatus(status: String) = uiState.update { it.copy(relationshipStatus = status) }

    /** Shown as yyyy.MM.dd, the form SubmitProfileLambda parses. */
    fun updateBirthday(calendar: Calendar) =
        uiState.update { it.copy(birthday = String.format("%04d.%02d.%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))) }

    /**
     * These only record a result computed elsewhere; nothing here measures lengths or counts.
     */
    fun onCheckNicknameExceed(exceed: Boolean) = uiState.update { it.copy(isNicknameExceed = exceed) }
    fun onCheckNameExceed(exceed: Boolean) = uiState.update { it.copy(isNameExceed = exceed) }
    fun onCheckAddressExceed(exceed: Boolean) = uiState.update { it.copy(isAddressExceed = exceed) }
    fun onIsPhoneNumberNotInRange(notInRange: Boolean) = uiState.update { it.copy(isPhoneCountNotInRange = notInRange) }

    suspend fun uploadPhoto(data: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // Quality 70 out of 100 gives up some image detail for a smaller upload.
        data.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        val length = baos.toByteArray().size
        // toRequestBody validates the byte range before it wraps the bytes in the request body
        val requestBody = baos.toByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, length)
        val img = MultipartBody.Part.createFormData("User", "image.jpg", requestBody)
        // A non-Success result and a Success with null data both give an empty string, so callers
        // cannot tell the two apart.
        return when (val response = repository.uploadUserImage(img)) {
            is Resource.Success -> {
                response.data?:""
            }
            else -> ""
        }
    }
}
