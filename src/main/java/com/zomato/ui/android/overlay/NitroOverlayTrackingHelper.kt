/*
 * Class with no members of its own, only an empty companion object.
 */
package com.zomato.ui.android.overlay

class NitroOverlayTrackingHelper {
    companion object
}
