/*
 * Forwards a sound toggle to the renderer's tracker. It adds the sound state read from
 * VideoPreferences at the moment of the call, not one supplied by the caller. Nothing happens when
 * no tracker is set.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

internal class TrackSoundToggleCallback(private val viewRenderer: VideoSelectiveControlsType1ViewRenderer) :
    Function2<BaseVideoData, Long, Unit> {

    override fun invoke(videoData: BaseVideoData, watchedDuration: Long) {
        val tracker = viewRenderer.tracker
        if (tracker != null) {
            tracker.trackSoundToggle(videoData, VideoPreferences.currentSoundState, watchedDuration)
        }
    }
}
