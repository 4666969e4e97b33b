package com.zomato.ui.atomiclib.data.interfaces

/**
 * Base of the listeners of interactions; each can fire click actions.
 */
interface BaseInteractionListener : ActionListener
