package app.remote2

import android.app.Application
import android.content.Context
import android.net.Uri
import app.api.ApiService
import app.base.ValueWrapper
import app.datetime.EventTracker
import app.datetime.ImageCompressor
import app.logging.AppLogger
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.RequestPostFeedback
import java.io.File
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds one multipart feedback request from the text fields and attached images. Upload errors
 * are logged and turned into a null result; callers never see an exception.
 */
class FeedbackUploader(
    private val application: Application,
    private val api: ApiService,
    private val errorReporter: EventTracker,
    private val fileCopier: ImageCompressor,
) : ValueWrapper(application, 8) {

    /**
     * Submits user feedback to the server.
     *
     * @param feedback A [RequestPostFeedback] object containing feedback details.
     * @param imageUris A list of URIs pointing to images attached to the feedback.
     * @return A [SimpleResponse] if the request succeeds, or null if it fails.
     */
    suspend fun postFeedback(
        feedback: RequestPostFeedback,
        imageUris: ArrayList<Uri>
    ): SimpleResponse? {
        // Prepare text part parameters
        val textParams: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
        val emailBody = feedback.Email.toRequestBody("text/plain".toMediaTypeOrNull())
        val typeBody = feedback.Type.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        textParams["Email"] = emailBody
        textParams["Type"] = typeBody
        textParams["Description"] =
            feedback.Description.toRequestBody("text/plain".toMediaTypeOrNull())
        textParams["Network"] =
            feedback.Network.toRequestBody("text/plain".toMediaTypeOrNull())
        textParams["SoftwareVersion"] = feedback.SoftwareVersion.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        textParams["Carrier"] =
            feedback.Carrier.toRequestBody("text/plain".toMediaTypeOrNull())
        textParams["ModelNumber"] =
            feedback.ModelNumber.toRequestBody("text/plain".toMediaTypeOrNull())

        // Prepare file parts with unique names; the first failure stops adding further images
        val appContext = application
        // The list can end up shorter than imageUris, because a uri that cannot be opened is
        // skipped.
        val fileParts = ArrayList<MultipartBody.Part>(imageUris.size)
        // Cache files created for this request; removed once the request has finished.
        val tempFiles = ArrayList<File>()
        // One try covers the whole loop. The first exception stops any further images, but the
        // request is still sent with the images added before it.
        try {
            // Part names come from the uri's position ("image0", "image1", ...). A skipped uri
            // leaves a gap in the numbering.
            imageUris.forEachIndexed { index, uri ->
                val sourceFile = copyUriToTempFile(appContext, uri) // Copy contentUri to temp file
                // Null means the content resolver returned no stream for this uri.
                if (sourceFile != null) {
                    tempFiles.add(sourceFile)
                    val destFile = createTempImageFile(
                        appContext
                    ) // Create a destination file for the compressed image
                    tempFiles.add(destFile)
                    // The compressed destFile is what gets uploaded. The filename sent is the
                    // source copy's random name.
                    fileCopier.compressImage(sourceFile, destFile)
                    fileParts.add(
                        MultipartBody.Part.createFormData(
                            "image$index",
                            sourceFile.name,
                            destFile.asRequestBody("image/*".toMediaTypeOrNull())
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.toString()
            errorReporter.logger.recordException(e)
        }
        // This runs even when image preparation failed, so the text fields are always submitted.
        try {
            // Execute the API call
            val response = api.customerFeedback(textParams, fileParts)
            AppLogger.logInfo(response.body())
            return response.body()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        } finally {
            tempFiles.forEach { it.delete() }
        }
        return null
    }

    // Copies the content behind the uri into a new file in the cache directory
    private fun copyUriToTempFile(context: Context, uri: Uri): File? {

        // A missing or unreadable uri throws here. That stops the image loop in postFeedback.
        val inputStream = context.contentResolver.openInputStream(uri)
        // use closes the input stream even if the copy fails.
        return inputStream?.use {
            val tempFile = createTempImageFile(context)
            tempFile.outputStream().use { output ->
                it.copyTo(output)
            }
            tempFile
        }
    }

    companion object {
        // Creates a uniquely named image file in the cache directory
        fun createTempImageFile(context: Context): File {

            // A random UUID keeps names unique, so copies and compressed outputs never overwrite
            // each other in cacheDir. postFeedback deletes them after the request.
            return File(context.cacheDir, "image_${UUID.randomUUID()}.jpg")
        }
    }


}
