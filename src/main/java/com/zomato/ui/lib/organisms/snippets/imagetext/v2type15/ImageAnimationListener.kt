package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

/**
 * Told by [ImageAnimator] when an image's animation has finished, so the next image can be shown
 * after a pause. Hosts implement the variant their animation loop uses.
 */
interface ImageAnimationListener {
    fun scheduleAnimation() {}
    fun restartImageAnimation() {}
    fun clearPendingCallbacks() {}
}
