package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Keeps the state of a toggle animation on the data: 0 reset or cancelled, 3 playing,
 * 2 finished.
 */
interface AnimationStateHolder {
    var currentAnimationState: Int
}
