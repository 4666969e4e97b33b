package com.zomato.ui.atomiclib.data.interfaces

/**
 * Listens to click events.
 */
interface ClickEventListener
