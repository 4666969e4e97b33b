package com.zomato.ui.atomiclib.data.interfaces

/**
 * Handles click action events.
 */
interface ClickActionEventHandler
