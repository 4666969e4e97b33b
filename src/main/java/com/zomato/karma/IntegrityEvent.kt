package com.zomato.karma

/**
 * The moment an integrity check is made for; [eventName] is sent as the event type.
 */
class IntegrityEvent(val eventName: String)
