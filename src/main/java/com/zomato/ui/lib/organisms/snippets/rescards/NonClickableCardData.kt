package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with a right toggle button whose animation state is kept on the data.
 */
interface NonClickableCardData : RightToggleButtonProvider, AnimationStateHolder
