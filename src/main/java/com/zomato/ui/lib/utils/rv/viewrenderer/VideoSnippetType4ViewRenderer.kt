/*
 * Builds video snippet holders in which a PlayerView, a playback view model, a player wrapper and
 * the snippet view are wired together. One VideoSnippet4VideoVM is shared by the player wrapper,
 * the snippet view and the layout binding. Before each full bind, the item's image dimensions are
 * computed so the base bind can use them. Lifecycle.State payloads are turned into resume or pause
 * calls on that view model.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View
import com.zomato.ui.lib.utils.UiViewUtils

class VideoSnippetType4ViewRenderer(
    val interaction: VideoSnippetType4View.VideoSnippetType4Interaction,
    viewWidth: Int = 1,
) : BaseViewRenderer<VideoSnippetDataType4>(VideoSnippetDataType4::class.java, viewWidth) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflating with a null root attaches the view to nothing, so layout params from the XML
        // root are not applied at this point.
        val playerView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_video_base, null) as PlayerView
        val playbackListener = VideoSnippet4VideoVM()
        val toroPlayer = DefaultToroPlayerImplementation(
            playerView = playerView,
            viewModel = playbackListener,
        )
        val snippetType4View = VideoSnippetType4View(
            parent.context,
            interaction = interaction,
            videoVM = playbackListener,
            toroImplementation = toroPlayer,
            playerView = playerView,
            viewWidth = viewWidth,
        )
        // Uses the view's own viewWidth property rather than the renderer's. The dimension
        // resource is the same one bindView later uses for image sizing.
        ViewUtils2.setItemsPerScreenWidth(snippetType4View, R.dimen.items_per_screen_video_type_4, snippetType4View.viewWidth)
        // Binds the inflated player layout to the same view model instance the player wrapper and
        // snippet view hold, so all three act on one playback state.
        LayoutVideoBaseBinding.bind(playerView).setViewModel(playbackListener)

        return VideoSnippetType4Renderer(toroPlayer, snippetType4View).apply {
            // Player events are forwarded to this holder
            toroPlayer.eventListener = { onPlayerEvent(it) }
        }
    }

    /**
     * The dimension is assigned before super.bindView, so the base bind already sees it. If
     * imageData is null, nothing is assigned. If the holder or its context is null, the interface
     * is set to null.
     */
    override fun bindView(item: VideoSnippetDataType4, holder: BaseTypedViewRenderer<VideoSnippetDataType4>?) {
        item.imageData?.imageDimensionInterface = holder?.itemView?.context?.let { context ->
            UiViewUtils.getSimpleImageDimensionFromDp(
                context,
                viewWidth,
                R.dimen.items_per_screen_video_type_4,
                // Falls back to a 16:9 frame
                item.imageData?.aspectRatio ?: 0.5625f,
            )
        }

        super.bindView(item, holder)
    }

    /**
     * RESUMED is tested first because a RESUMED state also passes isAtLeast(STARTED). STARTED
     * alone calls onActivityPaused. CREATED, INITIALIZED and DESTROYED do nothing. Payloads of
     * other types are ignored here.
     */
    override fun rebindView(item: VideoSnippetDataType4, holder: BaseTypedViewRenderer<VideoSnippetDataType4>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is Lifecycle.State -> {
                    if (holder == null || holder.itemView !is VideoSnippetType4View) return
                    with(holder.itemView as VideoSnippetType4View) {
                        when {
                            payload.isAtLeast(Lifecycle.State.RESUMED) -> videoVM?.onActivityResumed()
                            payload.isAtLeast(Lifecycle.State.STARTED) -> videoVM?.onActivityPaused()
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
