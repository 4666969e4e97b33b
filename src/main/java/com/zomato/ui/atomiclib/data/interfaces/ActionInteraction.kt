package com.zomato.ui.atomiclib.data.interfaces

/**
 * Interaction of an action.
 */
interface ActionInteraction
