/*
 * Pairs a topic with a message; the init block copies them into nullable mutable properties.
 */
package com.syletro.core.model

class MessageEvent(topic: String, message: String) {
    var topic: String? = null
    var message: String? = null

    init {
        this.topic = topic
        this.message = message
    }
}
