/*
 * A singleton keyed event whose key is its own canonical class name.
 */
package com.application.zomato.utils

import com.zomato.commons.events.KeyedEvent

object LanguageChangeEvent : KeyedEvent {
    override fun getKey(): String = this::class.java.canonicalName
}
