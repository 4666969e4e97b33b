package com.daldelia.quickdelivery.common

/**
 * Taps on a screen's toolbar: the back (primary) icon on the left and the search (secondary) icon
 * on the right. A screen overrides the ones it reacts to; the primary and secondary actions fall
 * back to back and search.
 */
interface PrintPreviewListener {
    fun onBackClicked() {}

    fun onSearchClicked() {}

    fun onPrimaryAction() {
        onBackClicked()
    }

    fun onSecondaryAction() {
        onSearchClicked()
    }

    fun onNavigationIconClicked() {
        onPrimaryAction()
    }
}
