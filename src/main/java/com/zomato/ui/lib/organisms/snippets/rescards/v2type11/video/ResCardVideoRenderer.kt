/*
 * Supplies the RecyclerView view holders and partial-update handling for ZV2ResCardVideoData11
 * items. When autoPlay is true, createViewHolder first tries to reuse a pre-built view from
 * V2ResCardVideoCacherType11.cachedViews, advancing its shared cacheIndex. Otherwise it builds a
 * new PlayerView, view model and player wrapper. rebindView then sends each payload to the bound
 * view: toggle state to the top-right animation, visibility to play or pause, lifecycle state to
 * the view model, and sound state to the view.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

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
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import kotlin.jvm.internal.Ref

/**
 * interaction is handed to every view this renderer creates or reuses, and autoPlay is the only
 * thing that enables cache reuse.
 */
class ResCardVideoRenderer(
    val interaction: ZV2ResCardVideoView11.VideoMuteListener?,
    val autoPlay: Boolean? = false
) :
    BaseViewRenderer<ZV2ResCardVideoData11>(ZV2ResCardVideoData11::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // The view is held in a Ref because ResCardVideoViewHolder takes the Ref and reads its
        // element, both when it is built and later on attach and detach.
        val view: Ref.ObjectRef<ZV2ResCardVideoView11?> = Ref.ObjectRef<ZV2ResCardVideoView11?>()
        // A null or false autoPlay skips the cache entirely, so a fresh view is always inflated
        // below.
        view.element = if (autoPlay == true) try {
            // The bounds check makes an exhausted cache yield null: with cacheIndex 2 and two
            // cached views, no view is taken and a new one is inflated.
            if (V2ResCardVideoCacherType11.cacheIndex < V2ResCardVideoCacherType11.cachedViews.size) ListUtils2.getItem(
                V2ResCardVideoCacherType11.cacheIndex,
                V2ResCardVideoCacherType11.cachedViews
            ) as ZV2ResCardVideoView11? else null
        } catch (ex: ArrayIndexOutOfBoundsException) {
            // Any out-of-bounds failure is logged and turned into null, so the inflation path
            // below takes over instead of crashing.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
            null
        }?.apply {
            // The index only advances when a cached view was actually obtained, so the next call
            // takes the following entry. The view's listener is then replaced with this renderer's
            // one.
            V2ResCardVideoCacherType11.cacheIndex++
            this.interaction = this@ResCardVideoRenderer.interaction
        }
        else null
        // This branch runs when autoPlay is off, the cache is exhausted or the lookup failed.
        if (view.element == null) {
            // The layout is inflated with no parent, and its root is cast to PlayerView, so that
            // layout's root must be a PlayerView.
            val playerView = LayoutInflater.from(context).inflate(
                R.layout.layout_video_base,
                null
            ) as PlayerView
            // One view model instance is shared by the player wrapper, the card view and the data
            // binding, so all three see the same playback state.
            val vM = ResCardVideoVM()
            val toroPlayerImplementation = DefaultToroPlayerImplementation(playerView, vM)
            val binding = LayoutVideoBaseBinding.bind(playerView)
            view.element = ZV2ResCardVideoView11(
                context, null, 0, toroPlayerImplementation, playerView, vM, interaction
            ).apply {
                // The minimum height is 60% of the screen, for example 1200 px on a 2000 px tall
                // screen.
                minimumHeight = (ViewUtils2.getScreenHeight() * 0.6).toInt()
                ShimmerInflateLayout.inflateDefault(this)
            }
            binding.setViewModel(vM)
        }
        return ResCardVideoViewHolder(view)
    }

    override fun rebindView(
        data: ZV2ResCardVideoData11,
        holder: BaseTypedViewRenderer<ZV2ResCardVideoData11>?,
        payloads: MutableList<Any>
    ) {
        // The base rebind runs first. Payloads are then handled in list order, and any payload
        // type not matched below is ignored.
        super.rebindView(data, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is TogglePayload -> {
                    (holder?.itemView as? ZV2ResCardVideoView11)?.apply {
                        val state = payload.state
                        // The toggle animation is only updated once the view holds data.
                        currentData?.let {
                            SnippetHelper.updateAnimationForToggle(
                                it,
                                topRightLottie,
                                state
                            )
                        }
                    }
                }
                is CompletelyVisiblePayload -> {
                    (holder?.itemView as? ZV2ResCardVideoView11)?.apply {
                        if (payload.visible) {
                            // The animate flag is cleared before the shimmer starts, so the
                            // shimmer runs only once per data item even if visibility payloads
                            // repeat.
                            if (subtitle3Container != null && currentData?.subtitle3Data?.animationData?.animate == true) {
                                currentData?.subtitle3Data?.animationData?.animate = false
                                subtitle3Container?.startShimmer()
                            }
                            // Any visible payload starts playback and any non-visible one pauses
                            // it.
                            toroPlayerImplementation.play()
                        } else {
                            toroPlayerImplementation.pause()
                        }
                    }
                }
                is Lifecycle.State -> {
                    (holder?.itemView as? ZV2ResCardVideoView11)?.apply {
                        // RESUMED resumes the view model, STARTED without RESUMED pauses it, and
                        // lower states such as CREATED trigger nothing.
                        if (payload.isAtLeast(Lifecycle.State.RESUMED))
                            videoVM?.onActivityResumed()
                        else if (payload.isAtLeast(Lifecycle.State.STARTED))
                            videoVM?.onActivityPaused()
                    }
                }
                is SoundChangedPayload -> {
                    (holder?.itemView as? ZV2ResCardVideoView11)?.apply {
                        setSoundState(payload.isSoundEnabled)
                    }
                }
            }
        }
    }
}
