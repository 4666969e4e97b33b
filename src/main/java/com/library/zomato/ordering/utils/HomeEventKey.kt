/*
 * Two event keys: this object's class name, and a nested fixed literal key.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object HomeEventKey : KeyedEvent {
    override fun getKey(): String =
        HomeEventKey::class.java.canonicalName

    object LEADER_BOARD_PAGE_LOADED : KeyedEvent {
        override fun getKey(): String = "LEADER_BOARD_PAGE_LOADED"
    }
}
