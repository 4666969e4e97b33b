package com.zomato.commons.events

import androidx.lifecycle.Observer

/**
 * An [EventBus] observer written as a lambda; it receives the posted [EventMessage].
 */
fun interface EventListener : Observer<Any?>
