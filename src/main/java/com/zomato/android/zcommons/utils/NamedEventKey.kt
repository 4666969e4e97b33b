package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKey
import com.zomato.commons.events.EventKeyProvider

/**
 * An event channel named by a fixed string, for the keys grouped under one holder object.
 */
class NamedEventKey(private val name: String) : EventKeyProvider, EventKey {
    override fun getKey(): String = name
}
