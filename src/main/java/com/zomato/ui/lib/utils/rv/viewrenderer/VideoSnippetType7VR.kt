/*
 * Renders VideoSnippetDataType7 rows and lets the list drive playback through partial-update
 * payloads. createViewHolder builds a ZVideoSnippetType7 and hands it the interaction and
 * lifecycle owner. rebindView first runs the normal rebind, then reads the first payload. It then
 * starts playback, pauses it or releases the player on the bound view. Callers trigger these by
 * notifying the adapter with a VideoSnippetVRPayload instance.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSnippetType7

/**
 * interaction is required, unlike most renderers here, and lifecycleOwner may be null.
 */
class VideoSnippetType7VR(
    val interaction: ZVideoSnippetType7.VideoSnippetInteraction,
    val lifecycleOwner: LifecycleOwner?
) : BaseViewRenderer<VideoSnippetDataType7>(
    VideoSnippetDataType7::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZVideoSnippetType7(parent.context).apply {
            // The view is constructed with only a context, so these properties are assigned after
            // construction. Qualified this is needed because the apply receiver has properties
            // with the same names.
            this.interaction = this@VideoSnippetType7VR.interaction
            this.lifecycleOwner = this@VideoSnippetType7VR.lifecycleOwner
        }
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * Called for payload updates. Plain rebinds and the video commands share this path.
     */
    override fun rebindView(
        item: VideoSnippetDataType7,
        holder: BaseTypedViewRenderer<VideoSnippetDataType7>?,
        payloads: MutableList<Any>
    ) {
        // Runs the base rebind before any payload command is applied.
        super.rebindView(item, holder, payloads)

        // Only the first payload is examined, and later ones are ignored. An empty list gives
        // null, so no branch runs and only the base rebind takes effect.
        when(ListUtils.getOrNull(0, payloads)) {
            is VideoSnippetVRPayload.PlayVideo -> {
                ((holder as? BaseTypedViewRenderer<*>)?.dataHolder as? ZVideoSnippetType7)?.apply {
                    // Both the player and the snippet data are set, so the play intent is also
                    // recorded on the data.
                    player?.playWhenReady = true
                    snippetData?.playWhenReady = true
                }
            }

            is VideoSnippetVRPayload.PauseVideo -> {
                ((holder as? BaseTypedViewRenderer<*>)?.dataHolder as? ZVideoSnippetType7)?.apply {
                    // Pausing changes only the player and leaves snippetData.playWhenReady as it
                    // was.
                    player?.playWhenReady = false
                }
            }

            is VideoSnippetVRPayload.ReleasePlayer -> {
                ((holder as? BaseTypedViewRenderer<*>)?.dataHolder as? ZVideoSnippetType7)?.apply {
                    releasePlayer()
                }
            }
        }
    }

    /**
     * The payload classes hold no state and are matched by type with is, so each notification can
     * pass a fresh instance.
     */
    sealed class VideoSnippetVRPayload {
        class PlayVideo: VideoSnippetVRPayload()
        class PauseVideo: VideoSnippetVRPayload()
        class ReleasePlayer: VideoSnippetVRPayload()
    }
}
