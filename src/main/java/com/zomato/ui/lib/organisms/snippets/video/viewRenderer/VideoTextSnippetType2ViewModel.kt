/*
 * Controls view model for the text video snippet. Here pause and resume only flip the controls,
 * and auto-hide can be switched off on each instance.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoSelectiveControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2

class VideoTextSnippetType2ViewModel(
    interaction: ZVideoTextSnippetType2.Interaction?
) : VideoSelectiveControlsType1VM(interaction) {

    /**
     * Each runnable is created once, so the getters return the same instance on every call.
     */
    private var hideControlsRunnable: Runnable = Runnable { hideControls() }

    private var showControlsRunnable: Runnable = Runnable { showControls() }

    var shouldAutoHideControls: Boolean = true

    override fun getShowControlsRunnable(): Runnable {
        return showControlsRunnable
    }

    /**
     * Neither override calls super, so each call toggles the controls instead of the base pause or
     * resume.
     */
    override fun pausePlayback() {
        toggleControls()
    }

    override fun resumePlayback() {
        toggleControls()
    }

    override fun getAutoHideControls(): Boolean {
        return shouldAutoHideControls
    }

    override fun getHideControlsRunnable(): Runnable {
        return hideControlsRunnable
    }
}
