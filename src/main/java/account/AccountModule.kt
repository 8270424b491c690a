/*
 * Registers five view-model factories in one Koin module. Each factory builds its view model from
 * constructor arguments that get() resolves from the Koin graph.
 */
package account

import com.syletro.accountmanage.deleteaccount.DeleteAccountVM
import com.syletro.accountmanage.forgetpwd.VerifyCodeVM
import com.syletro.accountmanage.modifyemail.ModifyEmailVM
import com.syletro.accountmanage.resetpassword.ResetPwdVM
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the account management view models (app/di5). */
object AccountModule {
    @JvmField
    val module: Module = module {
        viewModel { VerifyCurrentPwdVM(get(), get(), get()) }
        viewModel { ResetPwdVM(get(), get()) }
        viewModel { VerifyCodeVM(get(), get(), get(), get()) }
        viewModel { DeleteAccountVM(get(), get()) }
        viewModel { ModifyEmailVM(get(), get(), get()) }
    }
}
