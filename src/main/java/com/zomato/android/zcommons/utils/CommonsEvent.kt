/*
 * Provides an event key string: this object's canonical class name.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKeyProvider

object CommonsEvent : EventKeyProvider {
    override fun getKey(): String? = CommonsEvent::class.java.canonicalName
}
