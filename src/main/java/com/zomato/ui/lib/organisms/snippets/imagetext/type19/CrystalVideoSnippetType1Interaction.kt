/*
 * Each video callback goes to the listener the adapter holds when the event fires. With no
 * listener, every call is dropped, and onVideoEnded reports that to its caller through its result.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1

/**
 * Forwards a crystal video page's playback, sound, click and tracking events to the carousel's
 * listener.
 */
class CrystalVideoSnippetType1Interaction(
    private val data: CrystalVideoSnippetDataType1,
    private val adapter: CarouselGalleryPagerAdapter
) : CrystalVideoSnippetType1.Interaction {

    override fun onVideoCarouselPositionUpdate(videoUrl: String?, isCurrent: Boolean, currentTime: Long) {
        adapter.listener?.onVideoCarouselPositionChange(videoUrl, isCurrent, currentTime)
    }

    override fun onCrystalVideoSnippetType1Clicked(clickAction: ActionItemData?) {
        // A tap on the video sends its action together with this page's video data, while
        // onClickActionTriggered below sends the action alone.
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(clickAction, data)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        adapter.listener?.onCarouselItemButtonClicked(clickAction)
    }

    override fun onMuteButtonClicked(newVideoSoundState: Boolean) {
        // newVideoSoundState is passed on unchanged as the listener's isMuted flag.
        adapter.listener?.onVideoSoundToggled(newVideoSoundState)
    }

    /** True when a listener took the playback end. */
    override fun onVideoEnded(videoUrl: String): Boolean {
        val listener = adapter.listener ?: return false
        listener.onVideoPlaybackEnded(videoUrl)
        return true
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, values: List<String?>?) {
        // Null entries are removed from the tracking values before they reach the listener; a null
        // list stays null.
        adapter.listener?.pushTrackingEvent(eventName, values?.filterNotNull())
    }
}
