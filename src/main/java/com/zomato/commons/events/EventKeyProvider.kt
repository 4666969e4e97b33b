package com.zomato.commons.events

/**
 * An event channel key, usually an object whose key is its own class name.
 */
interface EventKeyProvider : KeyedEvent
