package com.zomato.ui.atomiclib.data.interfaces

/**
 * Base of the listeners of interactions.
 */
interface BaseInteractionListener
