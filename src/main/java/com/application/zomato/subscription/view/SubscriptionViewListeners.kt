package com.application.zomato.subscription.view

import androidx.lifecycle.Observer

/**
 * An ordering-event listener of the given kind, handed to EventBus.subscribe/unsubscribe with
 * OrderingEvent. The only caller (kind 2, the location screen) takes it off the bus and reads no
 * event through it, so an event reaching it changes nothing.
 */
class SubscriptionViewListeners(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
