package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data of an overlay container.
 */
interface overlayContainer
