/*
 * Holds one recorded event: its name, property map, optional destinations and highlighted keys,
 * global property maps, and a timestamp that can be changed after creation.
 */
package com.daldelia.analyticsnotifier.model

data class EventData<K, V>(
    val eventName: String,
    val analyticMap: Map<K, V>,
    val destinationList: Collection<String>?,
    val importantKeys: Set<out K>?,
    var timeStamp: String,
    val globalProperties: Map<String, Map<String, Any>>?
)
