package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import app.crypto.FieldEncoder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The account calls (login link, e-mail change, forgotten and reset password, lift-auth, delete):
 * each is an extension function in this package over [api], run on [dispatcher]; [fieldEncoder]
 * seals the secret fields before they are sent.
 */
class AccountRepository(
    application: Application,
    val api: SyletroApi,
    val fieldEncoder: FieldEncoder,
    val dispatcher: CoroutineDispatcher
) : ValueWrapper(application, 8)
