/*
 * Builds the view holder for an all-controls video row. It inflates the layout and sizes it by
 * itemsPerScreen. It then binds a fresh view model that shares the renderer's viewModelHelper, and
 * wires a player to that view model and to the layout's player view. Each created holder gets its
 * own view model and player.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.VideoAllControlsType1Binding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation

class VideoAllControlsType1ViewRenderer(
    var viewModelHelper: VideoEventListener,
    val itemsPerScreen: Int = 1
) : BaseViewRenderer<VideoAllControlsType1Data>(VideoAllControlsType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_video_all_controls_type1, parent, false)

        ViewUtils2.setItemsPerScreenWidth(view, R.dimen.items_per_screen_video_type_1, itemsPerScreen, 0, 92)

        val binding = VideoAllControlsType1Binding.bind(view)
        // viewModelHelper is read each time a holder is created, so reassigning it only affects
        // holders made afterwards.
        val viewModel = VideoAllControlsType1ViewModel(viewModelHelper)
        binding.setViewModel(viewModel)

        // The player, the binding and the holder all share this one view model, so player events
        // reach the view model the layout is bound to.
        val player =
            DefaultToroPlayerImplementation(
                binding.includedControls.playerView,
                viewModel
            )
        return VideoAllControlsType1ViewHolder(
            player,
            view,
            binding,
            viewModel
        )
    }
}
