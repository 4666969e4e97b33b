/*
 * Declares the callbacks through which a player view helper is attached and the player's prepared,
 * playing, released and stopped changes are reported.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

interface PlayerViewCallbacks {
    fun attachPlayerView(helper: ZExoPlayerViewHelper)
    fun onPlayerPrepared()
    fun onPlayingChanged(isPlaying: Boolean)
    fun onPlayerReleased()
    fun onPlayerStopped()
}
