/*
 * Reports a sound toggle to trackSoundToggle, passing VideoPreferences.currentSoundState as the
 * isMuted argument, read at invoke time. Nothing happens when interaction is null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

internal class SoundToggleCallback(private val interaction: EditorialReviewVideoVH.Interaction?) :
    (BaseVideoData, Long) -> Unit {
    override fun invoke(baseVideoData: BaseVideoData,position: Long) {
        interaction?.trackSoundToggle(baseVideoData, VideoPreferences.currentSoundState, position)
    }
}
