package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Event key sent on [com.zomato.commons.events.EventBus] after a gift card claim succeeds.
 */
object GiftCardClaimSuccessEventListener {

    @JvmField
    val ZOMATO_GIFT_CARD_CLAIM: KeyedEvent = GiftCardClaimEvent

    object GiftCardClaimEvent : KeyedEvent {
        override fun getKey(): String? = GiftCardClaimEvent::class.java.canonicalName
    }
}
