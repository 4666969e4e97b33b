package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that keeps the state of its toggle animation.
 */
interface ResCardAnimProvider : AnimationStateHolder
