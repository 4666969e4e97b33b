package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told about clicks on an overlay animation.
 */
interface OverlayAnimationClickListener
