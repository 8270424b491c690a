/*
 * Uploads a user image, given as a multipart part, and returns the reply's string result data as a
 * resource. doFetch casts its untyped argument to y_2 and delegates to uploadUserImage.
 */
package app.remote

import app.account2.ResourceFetcher
import app.remote2.UserApiClient
import com.syletro.core.model.Resource
import kotlin.String as UploadUserImageData
import okhttp3.MultipartBody.Part as y_2

class UserImageUploader(private val api:UserApiClient) : ResourceFetcher<Any?, UploadUserImageData?>(){
    override suspend fun doFetch(data: Any?): Resource<UploadUserImageData?> {
        // Throws if data is null or is not a y_2.
        return uploadUserImage(data as y_2)
    }

    suspend fun uploadUserImage(part: y_2): Resource<UploadUserImageData?> {
        val response = api.uploadUserImage(part)

        // A null response or any unsuccessful reply becomes an error with no message.
        return if (response?.isSuccess==true) {
            Resource.success(response.resultData)
        } else {
            Resource.error(null, "")
        }
    }
}
