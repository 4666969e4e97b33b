package com.zomato.commons.events

/**
 * Posts on the app-wide [EventBus].
 */
object AppEventBus : EventManager by EventBus
