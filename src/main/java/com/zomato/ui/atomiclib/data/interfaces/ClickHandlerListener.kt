package com.zomato.ui.atomiclib.data.interfaces

/**
 * Listens to click handling.
 */
interface ClickHandlerListener
