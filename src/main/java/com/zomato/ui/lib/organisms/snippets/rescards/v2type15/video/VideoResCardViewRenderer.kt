/*
 * Creates and updates list view holders for the type 15 video restaurant card. createViewHolder
 * first tries to reuse a view from V2ResCardVideoCacherType15, moving its shared poolIndex
 * forward. Otherwise it inflates a player view and links it to a new view model through a
 * DefaultToroPlayerImplementation and a data binding. rebindView then applies partial updates by
 * payload type: toggle state drives the corner animation, and visibility starts or pauses
 * playback. Lifecycle states forward resume or pause to the view model, and sound payloads set the
 * audio state.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import kotlin.jvm.internal.Ref

/**
 * Every card this renderer makes, cached or new, gets this interaction; useViewCache is nullable,
 * and only an explicit true turns on cache reuse.
 */
class VideoResCardViewRenderer(val interaction: ZV2ResCardVideoView15.VideoInteraction?, val useViewCache: Boolean? = false) : BaseRenderer<ZV2ResCardVideoData15>(ZV2ResCardVideoData15::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        var resCardVideo: ZV2ResCardVideoView15? = null

        if (useViewCache == true) {
            // Takes the next pre-inflated view from the cache while any are left
            resCardVideo = try {
                if (V2ResCardVideoCacherType15.poolIndex < V2ResCardVideoCacherType15.cache.size) {
                    ListUtils2.getItemAt(V2ResCardVideoCacherType15.poolIndex, V2ResCardVideoCacherType15.cache)?.also {
                        // The index moves forward only when a non-null view comes back, so a null
                        // slot is tried again on the next call instead of being skipped.
                        V2ResCardVideoCacherType15.poolIndex++
                    }
                } else {
                    null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // An out-of-range index is logged and treated as a cache miss, so the code below
                // falls back to inflating a new view.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                null
            }?.apply {
                // A reused view gets the same interaction that a newly built card receives through
                // its constructor.
                interaction = this@VideoResCardViewRenderer.interaction
            }
        }

        if (resCardVideo == null) {
            val videoView = LayoutInflater.from(context).inflate(R.layout.layout_video_base, null) as PlayerView
            val videoVM = ZV2ResCardVideoVM15()

            val toroPlayerImpl = DefaultToroPlayerImplementation(videoView, videoVM)

            val binding = LayoutVideoBaseBinding.bind(videoView)
            resCardVideo = ZV2ResCardVideoView15(parent.context, null, 0, toroPlayerImpl, videoView, videoVM, interaction).apply {
                // Minimum height is 60% of screen height; for example, a 2000 px screen gives 2000
                // * 0.6 = 1200 px.
                minimumHeight = (ViewUtils2.getScreenHeight()*0.6).toInt()
                ShimmerInflateLayout.inflateDefault(this)
            }
            // The player implementation and the card share the same videoVM instance that is bound
            // here.
            binding.setViewModel(videoVM)
        }
        // The holder receives the card, whether cached or new, as the element of a Ref.ObjectRef.
        return ZV2ResCardVideoViewRenderer15(Ref.ObjectRef<ZV2ResCardVideoView15>().apply { element = resCardVideo })
    }

    override fun rebindView(item: ZV2ResCardVideoData15, holder: BaseTypedViewRenderer<ZV2ResCardVideoData15>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        val itemView = holder?.itemView

        // Payloads are applied in list order, and unmatched types are ignored. If itemView is not
        // a ZV2ResCardVideoView15, every payload is ignored.
        payloads.forEach { payload ->
            when (payload) {
                is TogglePayload -> {
                    (itemView as? ZV2ResCardVideoView15)?.let { view ->
                        view.currentData?.let { topData ->
                            SnippetHelper.updateAnimationForToggle(
                                topData,
                                view.topRightLottie,
                                isSelected = payload.state
                            )
                        }
                    }
                }
                is CompletelyVisiblePayload -> {
                    (itemView as? ZV2ResCardVideoView15)?.let {
                        if (payload.visible) {
                            it.toroPlayerImplementation.play()
                        } else {
                            it.toroPlayerImplementation.pause()
                        }
                    }
                }
                is Lifecycle.State -> {
                    (itemView as? ZV2ResCardVideoView15)?.let {
                        // RESUMED resumes playback, and STARTED without RESUMED pauses it. CREATED
                        // and lower states fail both checks and change nothing.
                        if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                            it.videoVM?.onActivityResumed()
                        } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                            it.videoVM?.onActivityPaused()
                        }
                    }
                }
                is SoundChangedPayload -> {
                    (itemView as? ZV2ResCardVideoView15)?.let {
                        it.setSoundState(payload.isSoundEnabled)
                    }
                }
            }
        }
    }
}
