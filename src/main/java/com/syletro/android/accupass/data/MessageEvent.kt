/*
 * Pairs a topic string with a message string, both replaceable later through the public setter
 * methods.
 */
package com.syletro.android.accupass.data

class MessageEvent(topic: String, message: String) {
    /**
     * Readable within the module, but assigned from outside through setTopic.
     */
    internal var topic: String
        private set
    internal var message: String
        private set
    init {
        this.topic = topic
        this.message = message
    }

    fun setTopic(topic: String) {
        this.topic = topic
    }

    fun setMessage(message: String) {
        this.message = message
    }
}
