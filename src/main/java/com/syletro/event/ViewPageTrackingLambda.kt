/*
 * Sends an EventPage ViewPage tracking map with the event ID, and the map has no Block or
 * Component.
 */
package com.syletro.event

// 定义一个扩展函数来处理浏览页面追踪逻辑
suspend fun EventVM.viewPageTrackingLambda(eventId: String) {
    // 创建一个Map来存储键值对
    val map = HashMap<String, Any?>()

    // 填充Map
    map["Page"] = "EventPage"
    map["Action"] = "ViewPage"
    map["EventIdNumber"] = eventId

    // 发送追踪事件
    eventRepository.runCacheTask(false, map)
}
