package com.zomato.gamification.trivia.models

/**
 * Implemented by the activities hosting trivia screens, so their fragments can reach the host's
 * toolbar and back handling. Every call has a no-op default; a host overrides what it offers.
 */
interface TriviaModelMarker {
    /**
     * Null data hides the toolbar.
     */
    fun showToolbar(data: TriviaToolbarData?) {}

    fun animateElevation(showElevation: Boolean) {}

    fun onLoadingStateChanged(state: Boolean) {}

    fun onToolbarDataReceived(toolbarData: TriviaToolbarData?) {}

    /**
     * True when the host consumed the back navigation.
     */
    fun handleBackNavigation(): Boolean = false
}
