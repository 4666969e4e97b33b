package com.zomato.commons.events

/**
 * Posts on the app-wide [EventBus].
 */
object EventsManager : EventManager by EventBus
