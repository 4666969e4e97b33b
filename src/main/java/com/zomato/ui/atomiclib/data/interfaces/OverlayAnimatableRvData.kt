package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * A list item with an overlay animation.
 */
interface OverlayAnimatableRvData {
    /**
     * The animation played over the item; null once it is no longer to be shown.
     */
    var overlayAnimation: AnimationData?

    /**
     * Whether the user has already interacted with the item's overlay.
     */
    var hasInteracted: Boolean?
}
