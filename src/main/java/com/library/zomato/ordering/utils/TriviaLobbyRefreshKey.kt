/*
 * A keyed event whose key is this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object TriviaLobbyRefreshKey : KeyedEvent {

    override fun getKey(): String =
        TriviaLobbyRefreshKey::class.java.canonicalName
}
