package com.zomato.ui.atomiclib.data.interfaces

/**
 * Source of a click event.
 */
interface ClickEventSource
