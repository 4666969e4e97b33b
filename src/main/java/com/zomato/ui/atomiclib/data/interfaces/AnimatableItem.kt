package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item that can animate.
 */
interface AnimatableItem
