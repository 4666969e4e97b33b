/*
 * Creates and rebinds list rows for V3ImageTextSnippetDataType10. createViewHolder inflates one
 * PlayerView and one view model, then shares that view model among the toro player implementation,
 * the snippet view and the layout binding before wrapping them in a V3ImageTextType10VideoRenderer
 * holder. rebindView turns Lifecycle.State payloads into resume or pause calls on the row's view
 * model.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation

class V3ImageTextViewRendererType10(
    val interactionListener: ZV3ImageTextSnippetType10.ItemClickListener? = null
) : BaseViewRenderer<V3ImageTextSnippetDataType10>(V3ImageTextSnippetDataType10::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V3ImageTextSnippetDataType10> {
        val guts = LayoutInflater.from(parent.context).inflate(R.layout.layout_video_base, null) as PlayerView
        // A new view model is made for each holder, so rows never share playback state.
        val player = ImageTextSnippetType10VM()
        val toroView = DefaultToroPlayerImplementation(guts, player)
        val videoView: ZV3ImageTextSnippetType10
        videoView =
            ZV3ImageTextSnippetType10(parent.context, vm = player, toroImplementation = toroView, exoPlayerView = guts, interaction = interactionListener)
        val layoutVideoBaseBinding = LayoutVideoBaseBinding.bind(guts)
        // The binding gets the same view model the player drives, so layout expressions reflect
        // its state.
        layoutVideoBaseBinding.setViewModel(player)
        // The position provider is set only after the holder exists, because the lambda reads its
        // adapterPosition on each call.
        val videoSnippetView = V3ImageTextType10VideoRenderer(toroView, videoView)
        // The player asks the holder for its current list position
        toroView.adapterPositionProvider = { videoSnippetView.adapterPosition }
        return videoSnippetView
    }

    override fun rebindView(
        item: V3ImageTextSnippetDataType10,
        parent: BaseTypedViewRenderer<V3ImageTextSnippetDataType10>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, parent, payloads)
        // The lambda parameter shadows the outer item; payloads that are not a Lifecycle.State are
        // skipped by this loop.
        payloads.forEach { item ->
            if (item is Lifecycle.State) {
                (parent?.itemView as? ZV3ImageTextSnippetType10)?.let { videoView ->
                    when {
                        // RESUMED is checked before STARTED because a resumed state also counts as
                        // at least STARTED; reversing the branches would never call
                        // onActivityResumed.
                        item.isAtLeast(Lifecycle.State.RESUMED) -> videoView.videoVM?.onActivityResumed()

                        // For a STARTED payload, isAtLeast(RESUMED) is false and
                        // isAtLeast(STARTED) is true, so playback pauses; CREATED or lower matches
                        // neither branch and nothing is called.
                        item.isAtLeast(Lifecycle.State.STARTED) -> videoView.videoVM?.onActivityPaused()
                    }
                }
            }
        }
    }
}
