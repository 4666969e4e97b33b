/*
 * Attaches the floating player view, then starts playback, when nonContainerVideoVM exists.
 */
package com.application.zomato.tabbed.home

private fun HomeActivity.onCurrentSubTabSelected() {
    nonContainerVideoVM?.apply {
        attachPlayerView(binding.floatingPipContainer.layoutVideoBaseIncludeId.playerView)
    }
    nonContainerVideoVM?.startPlayback()
}
