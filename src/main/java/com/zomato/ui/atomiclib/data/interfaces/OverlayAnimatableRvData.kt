package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item with an overlay animation.
 */
interface OverlayAnimatableRvData
