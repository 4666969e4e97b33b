package com.zomato.ui.atomiclib.data.interfaces

/**
 * Provides interactions.
 */
interface InteractionProvider
