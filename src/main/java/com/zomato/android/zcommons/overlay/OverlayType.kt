package com.zomato.android.zcommons.overlay

/**
 * Which overlay view to show; [value] is the matching NitroOverlayData.overlayType
 * (0 hides the overlay, 3 shows the shimmer).
 */
enum class OverlayType(val value: Int) {
    NONE(NitroOverlayData.UNSET_VALUE),
    SHIMMER(3)
}
