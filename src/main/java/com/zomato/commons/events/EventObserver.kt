package com.zomato.commons.events

import androidx.lifecycle.Observer

/**
 * An [EventBus] observer written as a lambda over the posted [EventMessage].
 */
fun interface EventObserver : Observer<EventMessage>
