/*
 * Process-wide map from event key to recorded event, read by the event list adapter when it binds
 * rows.
 */
package com.daldelia.analyticsnotifier.singletons

import com.daldelia.analyticsnotifier.model.EventData

object EventDataStore {

    val eventDataMap: HashMap<String, EventData<Any, Any>> = HashMap()

    /**
     * Returns null when the key has no entry.
     */
    fun getEventData(key: String) : EventData<Any, Any>? {
        if (key == null) return null
        return eventDataMap[key]
    }
}
