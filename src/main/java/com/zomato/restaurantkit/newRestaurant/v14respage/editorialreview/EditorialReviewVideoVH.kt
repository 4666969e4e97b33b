/*
 * Holds an editorial review video row: the binding and VideoAllControlsType1VM go to
 * BaseBindingViewHolder, while every ToroPlayerImplementation member is delegated to
 * exoToroPlayerImpl. By default that delegate is built from the binding's player view and the same
 * view model, so the player and the controls share one view model. Interaction adds play, pause,
 * lag, error and sound-toggle tracking to VideoEventListener, and the callback classes in this
 * package forward to it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewVideo
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

class EditorialReviewVideoVH(
    binding: VideoControlsBaseBinding,
    viewModel: VideoAllControlsType1VM,
    val exoToroPlayerImpl: DefaultToroPlayerImplementation = DefaultToroPlayerImplementation(
        binding.videoBaseBinding.playerView,
        viewModel
    )
) : BaseBindingViewHolder<EditorialReviewVideo, VideoAllControlsType1VM>(binding, viewModel),
    ToroPlayerImplementation by exoToroPlayerImpl {

    interface Interaction : VideoEventListener {
        fun trackPlay(baseVideoData: BaseVideoData, position: Long, duration: Long, isAutoPlay: Boolean, isMuted: Boolean)
        fun trackPause(baseVideoData: BaseVideoData, position: Long, duration: Long, isAutoPlay: Boolean, isMuted: Boolean)
        fun trackVideoLag(baseVideoData: BaseVideoData, position: Long, resolution: String)
        fun trackError(baseVideoData: BaseVideoData)
        fun trackSoundToggle(baseVideoData: BaseVideoData, isMuted: Boolean, position: Long)
    }

    companion object

}
