/*
 * Applies a new overlay type and then lets the fragment handle it.
 */
package com.library.zomato.ordering.menucart.views

class OverlayTypeListener(val fragment: BaseCartFragment): (Int?) -> Unit {
    override
    operator fun invoke(integer: Int?) {
        // The type is written only when it differs from the current one; a change also posts a
        // layout request.
        integer?.let {
            if (fragment.getOverlay().overlayType != it) it else null
        }?.let {
            fragment.getOverlay().overlayType = it
            fragment.getOverlay().post { fragment.getOverlay().requestLayout() }
        }
        // A type of 0 means hide.
        val isToHide = integer == 0
        // A null value reaches this !! and throws, so callers must send a non-null value.
        fragment.handleOverlayType(integer!!, isToHide)
    }
}
