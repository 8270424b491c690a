/*
 * Suspends until the key is sent into the queue's request channel.
 */
package app.event.filter

suspend fun CallbackQueue.request(key: String) {
    this.requestChannel.send(key)
}
