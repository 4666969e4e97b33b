/*
 * Renders ZVideoShowcaseSnippetData as a video card. createViewHolder either takes a pre-built
 * holder from VideoShowcaseViewHelper, stepping a shared cardCount index, or inflates the layout
 * and wires the binding, view model, player wrapper and holder together. Reused holders get fresh
 * weak references to the current interaction, so callbacks go to this renderer's listener.
 * Lifecycle.State payloads on rebind start or stop watch tracking on the card's view model. The
 * nested interfaces define the callbacks for completion, button clicks and click tracking.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import java.lang.ref.WeakReference

class VideoShowcaseVR(
    var playbackInteraction: VideoShowcaseInteraction? = null,
    val reuseViewHolder: Boolean? = false
) : BaseViewRenderer<ZVideoShowcaseSnippetData>(
    ZVideoShowcaseSnippetData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): VideoShowcaseVH {
        // Only an interaction that implements VideoPlaybackInteraction becomes the view model's
        // completion listener; otherwise the view model gets null.
        val completionListener = if (playbackInteraction is VideoPlaybackInteraction)
            WeakReference(playbackInteraction as VideoPlaybackInteraction) else null

        var baseBindingViewHolder: VideoShowcaseVH? = null
        // Reuse happens only when the flag is exactly true; both null and false always inflate.
        if (reuseViewHolder == true) {
            try {
                // While cardCount is not past the size of the shared list, the holder at that
                // index is taken and cardCount is advanced, so each call hands out the next
                // pre-built holder.
                if (VideoShowcaseViewHelper.cardCount <= VideoShowcaseViewHelper.viewHolders.size) {
                    baseBindingViewHolder = ListUtils2.getItemAt(
                        VideoShowcaseViewHelper.cardCount,
                        VideoShowcaseViewHelper.viewHolders
                    ) as VideoShowcaseVH?
                    VideoShowcaseViewHelper.cardCount++
                }
            }
            catch(e:ArrayIndexOutOfBoundsException) {
                // An index failure is logged and swallowed, which leaves the holder null so that a
                // new one is inflated below.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }
        // Reached when reuse is off, the shared list is used up, or the lookup gave nothing.
        if (baseBindingViewHolder == null) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_video_showcase,
                parent,
                false
            )
            val binding =
                VideoControlsBaseBinding.bind(
                    view.findViewById(R.id.layoutVideoIncludeId)
                )

            val videoShowcaseVM = VideoShowcaseVM(
                binding.controlsRoot,
                binding.rewindIcon,
                binding.forwardIcon,
                null,
                completionListener
            )
            // The player wrapper and the showcase view model share one instance, so player events
            // reach the view model that drives the controls.
            val toroPlayerViewWrapper = DefaultToroPlayerImplementation(
                binding.videoBaseBinding.playerView,
                videoShowcaseVM,
                false,
                false
            )
            val viewHolder = VideoShowcaseVH(
                view,
                binding,
                videoShowcaseVM,
                toroPlayerViewWrapper,
                WeakReference(playbackInteraction)
            )

            // Assigned after the holder exists because the lambda reads the holder's current
            // adapter position each time the player asks for it.
            toroPlayerViewWrapper.adapterPositionProvider = {
                viewHolder.adapterPosition
            }
            binding.setViewModel(videoShowcaseVM)
            baseBindingViewHolder = viewHolder
        } else {
            // A reused holder may have been built for another renderer, so both references are
            // pointed at this renderer's interaction.
            baseBindingViewHolder.videoVM?.vrReference = completionListener
            baseBindingViewHolder.listenerRef = WeakReference(playbackInteraction)
        }
        return baseBindingViewHolder
    }

    override fun getClickView(rootView: View?): View?{
        // Returns the root of the view hierarchy, not the item itself, as the view for clicks.
        return rootView?.rootView
    }

    override fun getTrackingDataProvider(data: ZVideoShowcaseSnippetData): ClickTrackable? {
        // The snippet data is its own tracking provider.
        return data
    }

    override fun rebindView(
        data: ZVideoShowcaseSnippetData,
        viewHolder: BaseTypedViewRenderer<ZVideoShowcaseSnippetData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, viewHolder, payloads)
        for (payload in payloads) {
            (viewHolder as? VideoShowcaseVH)?.let { holder ->
                if (payload is Lifecycle.State) {
                    // Branch order matters: a RESUMED payload starts tracking; STARTED stops it,
                    // since RESUMED was checked first; CREATED and lower do nothing.
                    when {
                        payload.isAtLeast(Lifecycle.State.RESUMED) -> {
                            holder.videoVM?.startWatchTracking()
                        }
                        payload.isAtLeast(Lifecycle.State.STARTED) -> {
                            holder.videoVM?.stopWatchTracking()
                        }
                    }
                }
            }
        }
    }

    /**
     * Redeclares the playback callbacks under the name the renderer's constructor accepts.
     */
    interface VideoShowcaseInteraction:
        VideoPlaybackInteraction {
        override fun onVideoShowcaseButtonClicked(button: ActionItemData?, zVideoShowcaseSnippetData: ZVideoShowcaseSnippetData?)

        override fun trackVideoShowcaseClicked(trackingData: List<TrackingData>?, timeStamp: Long)
    }


    /**
     * Callbacks for a finished video, a showcase button click, and click tracking with the total
     * watch time.
     */
    interface VideoPlaybackInteraction{
        fun onVideoCompleted(videoVideoId: String?, videoTitle: String?)
        fun onVideoShowcaseButtonClicked(clickAction: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?)
        fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, totalWatchTime: Long)
    }
}
