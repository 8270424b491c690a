/*
 * Tags a value of type T with a load state (success, loading, or error with a message); the
 * companion builders return the sealed base type, so callers get Resource<T> rather than a
 * subclass.
 */
package com.syletro.core.model

sealed class Resource<T> {
    data class Success<T>(val data: T?) : Resource<T>()
    data class Error<T>(val data: T?, val errorMsg: String): Resource<T>()
    /**
     * Its data has type R, which is unrelated to T.
     */
    data class ErrorOther<T, R>(val data: R?, val errorMsg: String): Resource<T>()
    data class Loading<T>(val data: T?) : Resource<T>()

    companion object {
        fun <T, R> errorOther(data: R?, errorMsg: String): Resource<T> {
            return ErrorOther(data, errorMsg)
        }

        fun <T> error(data: T?, errorMsg: String): Resource<T> {
            return Error(data, errorMsg)
        }

        fun <T> success(data: T?): Resource<T> {
            return Success(data)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Loading(data)
        }
    }
}
