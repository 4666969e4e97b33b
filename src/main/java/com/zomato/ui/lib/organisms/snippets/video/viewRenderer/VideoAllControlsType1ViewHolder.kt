/*
 * Holds a bound all-controls video row and takes every ToroPlayerImplementation member from the
 * player it is given, so playback calls made on the holder go to that player.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.View
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.lib.databinding.VideoAllControlsType1Binding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

/**
 * The delegate is captured once at construction, so replacing the player means building a new
 * holder.
 */
class VideoAllControlsType1ViewHolder(
    val playerImplementation: DefaultToroPlayerImplementation,
    view: View,
    binding: VideoAllControlsType1Binding,
    viewModel: VideoAllControlsType1ViewModel
) : BaseBindingViewHolder<VideoAllControlsType1Data, VideoAllControlsType1VM>(view, binding, viewModel),
    ToroPlayerImplementation by playerImplementation {

    // Nothing to do here when playback finishes.
    fun onPlayerFinished() {
    }

}
