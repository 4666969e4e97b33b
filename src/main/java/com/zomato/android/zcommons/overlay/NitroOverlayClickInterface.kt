package com.zomato.android.zcommons.overlay

/**
 * Taps on an overlay: its retry after a failure, and its action when there is nothing to show.
 */
interface NitroOverlayClickInterface {
    fun onFailureOverlayClick()

    fun onNoResultOverlayClick()
}
