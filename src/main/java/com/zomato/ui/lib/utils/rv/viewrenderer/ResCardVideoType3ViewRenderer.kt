/*
 * Creates and updates restaurant video card rows. When autoPlay is true, createViewHolder first
 * takes the next pre-inflated view from a shared cache and advances the cache's nextIndex so that
 * no view is handed out twice. Otherwise, or once the cache runs out, it inflates a PlayerView and
 * wires it to a new video view model and player implementation. rebindView passes partial-update
 * payloads to the card: toggle animation, play or pause on full visibility, tooltip, lifecycle
 * state, sound and API payloads.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseDataRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.HomeZRCVideoType3ViewCacher
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation

class ResCardVideoType3ViewRenderer(
    val interaction: RestaurantInteraction?,
    val autoPlay: Boolean? = false
) : BaseDataRenderer<ZV2ResCardVideoData3>(ZV2ResCardVideoData3::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZV2ResCardVideoData3> {
        var view: ResCardVideoType3View? = null
        // A null autoPlay is treated like false, so only an explicit true uses the cache.
        if (autoPlay == true) {
            // Reuse a pre-inflated view from the cache while one is left
            view = try {
                val cachedViews = HomeZRCVideoType3ViewCacher.cachedViews
                // nextIndex is shared cache state. For example, with 3 cached views the fourth
                // autoplay holder finds nextIndex at 3, gets null, and falls through to inflation
                // below.
                if (HomeZRCVideoType3ViewCacher.nextIndex < cachedViews.size) {
                    // The index advances only when a non-null view is returned.
                    ListUtils2.getItemAt(HomeZRCVideoType3ViewCacher.nextIndex, cachedViews)?.also {
                        HomeZRCVideoType3ViewCacher.nextIndex++
                    }
                } else {
                    null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                null
            }
            // A cached view gets this renderer's interaction assigned here, and the same value is
            // also passed to setHelperInteraction.
            view?.apply {
                interaction = this@ResCardVideoType3ViewRenderer.interaction
                setHelperInteraction(interaction)
            }
        }
        var playerView: PlayerView? = null
        // This branch runs when autoPlay is not true, when the cache is used up, or when the
        // lookup threw.
        if (view == null) {
            playerView =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_video_base, null) as PlayerView
            val videoVM = ZExoPlayerVideoVM()
            val toroPlayerImplementation = DefaultToroPlayerImplementation(playerView, videoVM)
            // The binding is attached to the same PlayerView but only receives the view model at
            // the end of this branch, after the card is set up.
            val viewDataBinding = LayoutVideoBaseBinding.bind(playerView)
            view =
                ResCardVideoType3View(
                    parent.context,
                    toroPlayerImplementation = toroPlayerImplementation,
                    playerView = playerView,
                    videoVM = videoVM,
                    interaction = interaction
                )
            // Freshly built views get a minimum height of 70% of the screen, so a 1,600 px screen
            // gives 1,120 px. Cached views skip this step.
            view.minimumHeight = (ViewUtils2.getScreenHeight() * 0.7).toInt()
            // Further setup is deferred until the view reports that it is ready.
            view.runWhenReady(ResCardVideoType3ViewRendererSetup(view, this))
            viewDataBinding.setViewModel(videoVM)
        }

        return ResCardVideoViewHolder(view)
    }

    override fun rebindView(
        item: ZV2ResCardVideoData3,
        holder: BaseTypedViewRenderer<ZV2ResCardVideoData3>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is TogglePayload -> {
                    (holder?.itemView as? ResCardVideoType3View)?.apply {
                        currentData?.let { SnippetHelper.updateAnimationForToggle(it, topRightLottie, payload.state) }
                    }
                }
                is CompletelyVisiblePayload -> {
                    (holder?.itemView as? ResCardVideoType3View)?.apply {
                        toroPlayerImplementation.apply {
                            // A fully visible card plays; any other visibility pauses it.
                            if (payload.visible) play() else pause()
                        }
                    }
                }
                is TooltipPayload -> {
                    (holder?.itemView as? ResCardVideoType3View)?.apply {
                        showTooltipIfNeeded(payload.showTooltip)
                    }
                }
                is Lifecycle.State -> {
                    (holder?.itemView as? ResCardVideoType3View)?.apply {
                        when {
                            // The checks run from the highest state down. RESUMED resumes the
                            // video, STARTED but not RESUMED counts as a pause, and lower states
                            // do nothing.
                            payload.isAtLeast(Lifecycle.State.RESUMED) -> {
                                videoVM?.onActivityResumed()
                            }

                            payload.isAtLeast(Lifecycle.State.STARTED) -> {
                                videoVM?.onActivityPaused()
                            }
                        }
                    }
                }
                is SoundChangedPayload -> {
                    (holder?.itemView as? ResCardVideoType3View)?.apply {
                        setSoundState(payload.isSoundEnabled)
                    }
                }
                is ApiRequestPayload -> {
                    (holder?.itemView as? ResCardVideoType3View)?.apply {
                        handlePayload(payload)
                    }
                }
            }
        }
    }
}
