package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object LaunchEventKey : KeyedEvent {

    /**
     * The key is the canonical class name, so it is unique for each object.
     */
    override fun getKey(): String =
        LaunchEventKey::class.java.canonicalName
}
