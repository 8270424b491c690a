/*
 * Requires subclasses to expose an IsSuccess flag and an integer status code.
 */
package com.syletro.core.model

abstract class OldBaseResponse {
    abstract val IsSuccess: Boolean

    abstract val statusCode: Int
}
