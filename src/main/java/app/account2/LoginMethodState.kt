package app.account2

import com.syletro.core.model.Resource

/** A use case run with its parameters: what the login and register use cases implement. */
abstract class LoginMethodState<P, R> {
    abstract suspend fun execute(params: P): Resource<R>
}
