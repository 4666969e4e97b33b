/*
 * Self-providing singleton event key whose key string is this object's fully qualified canonical
 * name.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKey
import com.zomato.commons.events.EventKeyProvider

object RefreshSearchResultsEvent : EventKeyProvider, EventKey {
    override fun getKey(): String? = RefreshSearchResultsEvent::class.java.canonicalName
}
