package com.zomato.gamification.trivia.lobby

import com.zomato.commons.events.KeyedEvent

/**
 * Stateless singleton, so every instance shares one event key.
 */
object TriviaLobbyEvent : KeyedEvent {

    /**
     * Event Key used for handing events
     * @return Event Name in String format
     */
    override fun getKey(): String? = TriviaLobbyEvent::class.java.canonicalName


}
