package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told that an action ran.
 */
interface ActionPerformedInteraction
