/*
 * Abstract base declaring statusCode and isSuccess for subclasses to override.
 */
package com.syletro.core.model

abstract class BaseResponse {
    abstract val statusCode: Int
    abstract val isSuccess: Boolean
}
