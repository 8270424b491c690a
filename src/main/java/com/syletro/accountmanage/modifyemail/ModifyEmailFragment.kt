/*
 * Builds the screen for changing the account email. The fragment's layout hosts a ComposeView, and
 * ModifyEmailContent draws the current address from AppPreferences, an input field and a submit
 * button inside it. Input text and the button's enabled flag live in remembered Compose state.
 * Loading, error, success and leave-confirmation flags come from ModifyEmailVM LiveData, observed
 * as state. The UI writes back to that LiveData with postValue, so each change appears on a later
 * recomposition rather than right away. Back presses go through onBackPressed, which can raise the
 * leave-confirmation dialog.
 */
package com.syletro.accountmanage.modifyemail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.datetime.AppPreferences
import app.event.filter.BackInterceptable
import com.syletro.accountmanage.databinding.FragmentModifyEmailBinding
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.compose.DialogComposables
import com.syletro.common.compose.SelectableActionButton
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R as StringsR
import dialog.AlertDialogs
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModifyEmailFragment : NewBaseFragment<FragmentModifyEmailBinding>(), BackInterceptable {

    /**
     * The preferences object is resolved from Koin on first use only and then reused; the lazy
     * lock covers access from more than one thread.
     */
    private val userInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppPreferences>()
    }

    /**
     * The view model is resolved through Koin's viewModel delegate, so it survives view recreation
     * while the fragment stays in its scope.
     */
    val viewModel: ModifyEmailVM by viewModel()

    override fun getScreenName(): String = "ModifyEmailFragment"
    override fun getEventName(): String = "ChangeNowEmail"

    /**
     * Passing false keeps the inflated root detached; the base class decides where it is attached.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentModifyEmailBinding {
        return FragmentModifyEmailBinding.inflate(inflater, container, false)
    }

    override fun initViews(binding: FragmentModifyEmailBinding) {
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle ends, so it is torn down
            // and rebuilt along with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ModifyEmailContent()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Example: emailSavedLive holding null or "" gives false, while any non-empty text gives
        // true.
        val flag = viewModel.emailSavedLive.value.isNullOrEmpty().not()
        // The dialog flag always mirrors the result, so a press with nothing saved also clears a
        // stale dialog. postValue is asynchronous, so the dialog shows on a later frame.
        viewModel.dialogLive.postValue(flag)
        // The boolean goes back to the BackInterceptable caller; false is returned whenever no
        // dialog is requested.
        return flag
    }


    @Composable
    fun ModifyEmailContent() {

        // The controller can be null when no software keyboard is available, hence the safe call
        // in the button handler.
        val keyboardController = LocalSoftwareKeyboardController.current

        val loadingState by viewModel.loadingLive.observeAsState(false)

        Box(contentAlignment = Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The loading dialog is emitted only while loadingLive is true and vanishes on the
                // next recomposition after it turns false.
                if (loadingState) {
                    DialogComposables.showDialog(currentComposer, 0)
                }
                // requireArguments throws if the fragment has no argument bundle; a missing
                // "AUTH_ID" entry falls back to the empty string instead.
                val arg = remember { mutableStateOf(requireArguments().getString("AUTH_ID") ?: "") }
                // The address is read once per composition and is not refreshed if the stored
                // email changes while this composition is alive.
                val currentMail = remember { mutableStateOf(userInfo.getUserEmail()) }
                // This flag drives whether the submit button is shown as selected.
                val hasInput = remember { mutableStateOf(false) }
                val errorState by viewModel.errorStateLive.observeAsState(ModifyEmailVM.ModifyEmailErrorState.None)
                val errorDialogState by viewModel.requestFailedLive.observeAsState(false)
                val successDialogState by viewModel.successLive.observeAsState(false)
                val cancelInputDialogState by viewModel.dialogLive.observeAsState(false)
                val currentInput = remember { mutableStateOf("") }


                if (cancelInputDialogState) {
                    AlertDialogs.showConfirmDialog(
                        false,
                        0,
                        title = stringResource(StringsR.string.changes_not_saved_yet),
                        content = stringResource(StringsR.string.are_you_sure_to_leave),
                        texCancel = stringResource(StringsR.string.first_page_cancel),
                        textConfirm = stringResource(StringsR.string.confirm),
                        onClickCancel = {
                            viewModel.dialogLive.postValue(false)
                        }
                    ) {
                        // The back press is dispatched before the flag is reset; the flag is
                        // posted, so the reset lands after the dispatch returns.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        viewModel.dialogLive.postValue(false)
                    }
                }
                if (successDialogState) {
                    AlertDialogs.showMessageDialog(
                        title = stringResource(StringsR.string.modify_success),
                        content = stringResource(StringsR.string.mail_modify_success),
                        buttonText = stringResource(StringsR.string.confirm),
                        onDismiss = {
                            requireActivity().finish()
                        }
                    )
                }
                if (errorDialogState) {
                    AlertDialogs.showMessageDialog(
                        title = stringResource(id = StringsR.string.dialog_error_title),
                        content = stringResource(id = StringsR.string.dialog_error_description),
                        buttonText = stringResource(id = StringsR.string.back_previous_step),
                        onDismiss = {
                            viewModel.requestFailedLive.postValue(false)
                        }
                    )
                }



                //标题
                Text(
                    text = stringResource(id = StringsR.string.modify_email),
                    modifier = Modifier.padding(start = 32.dp, top = 32.dp),
                    color = colorResource(id = CommonR.color.blue_gray9),
                    style = ThemeLocals.typography.current.h1,
                )
                //说明
                Text(
                    text = stringResource(id = StringsR.string.modify_email_description),
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 8.dp),
                    color = colorResource(id = CommonR.color.blue_gray5),
                    style = ThemeLocals.typography.current.body5,
                )
                //当前邮箱
                Text(
                    text = stringResource(id = StringsR.string.modify_email_current_use),
                    modifier = Modifier.padding(start = 32.dp, top = 36.dp),
                    color = colorResource(id = CommonR.color.blue_gray5),
                    style = ThemeLocals.typography.current.h5,
                )
                // The gray background sits inside the outer padding, so it spans only the inset
                // area around the current address.
                Column(
                    modifier = Modifier
                        .padding(start = 32.dp, end = 32.dp, top = 12.dp)
                        .background(colorResource(id = CommonR.color.gray1)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One line with an ellipsis keeps long addresses from growing the box
                    // vertically.
                    Text(
                        text = currentMail.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, top = 4.dp, end = 10.dp),
                        color = colorResource(id = CommonR.color.blue_gray6),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = ThemeLocals.typography.current.h4,
                    )
                    Divider(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .height(1.dp)
                            .background(colorResource(id = CommonR.color.gray1))
                    )
                }
                //更换邮箱
                Text(
                    text = stringResource(id = StringsR.string.modify_email_new_email),
                    modifier = Modifier.padding(start = 32.dp, top = 36.dp),
                    color = colorResource(id = CommonR.color.blue_gray5),
                    style = ThemeLocals.typography.current.h5,
                )
                EmailInputField(
                    currentInput.value,
                    errorState,
                    when (errorState) {
                        ModifyEmailVM.ModifyEmailErrorState.FormatError -> StringsR.string.wrong_email_format
                        ModifyEmailVM.ModifyEmailErrorState.SameAsPrevious -> StringsR.string.email_same_as_previous
                        ModifyEmailVM.ModifyEmailErrorState.EmailExist -> StringsR.string.email_exist1
                        else -> StringsR.string.wrong_email_format1
                    },
                    onValueChange = { input ->
                        hasInput.value = input.isNotEmpty()
                        currentInput.value = input
                        viewModel.errorStateLive.postValue(ModifyEmailVM.ModifyEmailErrorState.None)
                    }
                )
                // Weight takes whatever vertical space is left in the column, pushing the button
                // below it toward the bottom.
                Spacer(Modifier.weight(1f))
                SelectableActionButton(
                    titleResId = StringsR.string.modify,
                    selected = hasInput.value,
                    onClick = {
                        keyboardController?.hide()
                        if (currentInput.value == currentMail.value
                        ) {
                            // A matching address is rejected locally without a request, and the
                            // error shows through errorStateLive on the next frame.
                            viewModel.errorStateLive.postValue(ModifyEmailVM.ModifyEmailErrorState.SameAsPrevious)
                        } else {
                            // Otherwise the view model performs the request with the authId taken
                            // from the fragment arguments. Its outcome returns through
                            // loadingLive, requestFailedLive, successLive or errorStateLive.
                            viewModel.modifyEmailRequest(authId = arg.value, currentInput.value)
                        }
                    }
                )
            }
        }
    }
}
