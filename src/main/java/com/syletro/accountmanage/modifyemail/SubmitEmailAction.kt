/*
 * Defines two no-argument actions as function objects. SubmitEmailAction checks the typed address
 * and either posts a validation error to the fragment's view model or launches
 * changeEmailCoroutine. CropBitmapAction cuts a square out of the current bitmap and passes it to
 * a handler.
 */
package com.syletro.accountmanage.modifyemail

import android.graphics.Bitmap
import android.util.Patterns
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import com.syletro.profile.aboutme.AboutMeUpdateHandler
import kotlinx.coroutines.launch

class SubmitEmailAction(
    private val fragment: ModifyEmailFragment,
    private val keyboard: SoftwareKeyboardController?,
    private val newEmail: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>
): () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        // The newEmail state holds the address compared against, and the email state holds the
        // typed address that is sent.
        val currentEmail = newEmail.value
        val passwordString = password.value
        val currentNewEmail = email.value
        // Format is checked first, so an invalid address equal to the current one gets FormatError
        // rather than SameAsPrevious.
        if (!Patterns.EMAIL_ADDRESS.matcher(currentNewEmail).matches()) {
            vm.errorStateLive.postValue(ModifyEmailVM.ModifyEmailErrorState.FormatError)
        } else if (currentNewEmail == currentEmail) {
            vm.errorStateLive.postValue(ModifyEmailVM.ModifyEmailErrorState.SameAsPrevious)
        } else {
            // The password and address were read before launch, so later edits do not change this
            // request.
            vm.viewModelScope.launch {
                changeEmailCoroutine(vm, passwordString, currentNewEmail)
            }
        }
        // Runs in every branch. A null controller skips it.
        keyboard?.hide()
    }
}

// Cuts a square of cropSize at the given offsets out of the bitmap and hands it on.
internal class CropBitmapAction(
    private val bitmap: MutableState<Bitmap?>,
    private val onCropped: AboutMeUpdateHandler,
    private val cropSize: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState
): () -> Unit {
    override fun invoke() {
        val source = bitmap.value
        // With no bitmap loaded, nothing happens.
        if (source != null) {
            val size = cropSize.floatValue
            val x = offsetX.floatValue
            val y = offsetY.floatValue
            // The size and offsets are truncated toward zero; for example, size 199.7 at x 10.9
            // gives a 199-pixel square starting at x 10. createBitmap throws if the square extends
            // past the source bounds.
            val side = size.toInt()
            val cropped = Bitmap.createBitmap(source, x.toInt(), y.toInt(), side, side)
            onCropped.invoke(cropped)
        }
    }
}
