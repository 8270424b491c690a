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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutMeVM(application: Application, val repository: UserImageUploader, val getAboutMeUseCase: AboutMeFetcher, val updateAboutMeUseCase: AboutMeSubmitter) : BaseVM(application) {
    /**
     * Starts empty: no photo, blank text fields, gender Other, relationship None and every flag
     * false.
     */
    val uiState = MutableStateFlow(
        AboutMeUiState(
            false, false, false, null, "", "", "", "", "", "", "", "", "",
            Gender.Other.value, RelationshipStatus.None.value, "",
            false, false, false, false, false, false, false
        )
    )

    /**
     * Stays null until a load succeeds with non-null data.
     */
    var aboutMeRequest: AboutMeRequest? = null
    val state: StateFlow<AboutMeUiState> = uiState.asStateFlow()

    suspend fun uploadPhoto(data: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // Compresses to JPEG at quality 70, and nothing writes to the stream afterwards.
        data.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        // Each toByteArray call returns a fresh copy, and every copy matches this length.
        val length = baos.toByteArray().size
        // toRequestBody validates the byte range before it wraps the bytes in the request body
        val requestBody = baos.toByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, length)
        val img = MultipartBody.Part.createFormData("User", "image.jpg", requestBody)
        return when (val response = repository.uploadUserImage(img)) {
            is Resource.Success -> {
                // Both a success with null data and any non-success return "", so "" means no
                // uploaded image.
                response.data?:""
            }
            else -> ""
        }
    }
}
