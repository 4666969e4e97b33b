package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/**
 * Playback state kept on a carousel video item, so a rebound item resumes where it left off.
 */
interface CarouselPositionItemHelper {
    var isCurrentlyBeingViewed: Boolean?
    var currentVideoPosition: Long?
    var hasPlaybackEnded: Boolean?
}
