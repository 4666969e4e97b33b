/*
 * Supplies view holders for a video restaurant card and updates them on partial rebinds.
 * createViewHolder takes a pre-built ZV2ResCardVideoView14 from the shared VideoViewPool when
 * pooling is on, advancing the pool's shared poolIndex for each view it hands out. Otherwise it
 * inflates a fresh PlayerView and wires one ZV2ResCardVideoVM14 into the player implementation,
 * the card view and the data binding. rebindView then handles payloads: visibility plays or pauses
 * the video, lifecycle state drives the view model's resume and pause hooks, and sound payloads
 * set the mute state.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import kotlin.jvm.internal.Ref

class ResCardVideoType14Renderer(
    val interaction: ZV2ResCardVideoView14.MuteButtonListener,
    val usePool: Boolean? = false,
    viewType: Int = 1
) : BaseViewRenderer<ZV2ResCardVideoData14>(
    ZV2ResCardVideoData14::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZV2ResCardVideoData14> {
        val context: Context = parent.context
        var carousel: ZV2ResCardVideoView14? = null
        var view: ZV2ResCardVideoView14?

        // Reuse a pre-inflated view from the pool when pooling is enabled
        if (usePool == true) {
            try {
                // The bounds check returns null once the pool is used up, e.g. size 3 with
                // poolIndex 3, and a fresh view is inflated below; poolIndex only advances when
                // getItemAt returns a non-null view.
                view = if (VideoViewPool.poolIndex < VideoViewPool.pool.size) {
                    ListUtils2.getItemAt(VideoViewPool.poolIndex, VideoViewPool.pool)?.apply {
                        VideoViewPool.poolIndex++
                    }
                } else {
                    null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // A failed pool lookup is logged and treated like an empty pool, so the card is
                // still built by inflation.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                view = null
            }
            // A pooled view may hold another listener, so it is pointed at this renderer's
            // interaction so mute events reach the right handler.
            carousel = view?.apply {
                this.interaction = this@ResCardVideoType14Renderer.interaction
            }
        }
        // Reached when pooling is off, the pool is used up, or the lookup failed.
        if (carousel == null) {
            // The layout root must be a PlayerView or this cast throws; with a null parent, no
            // layout params are taken from a container.
            val playerView = LayoutInflater.from(context).inflate(R.layout.layout_video_base, null) as PlayerView
            val videoVM = ZV2ResCardVideoVM14()
            val toroPlayerImplementation = DefaultToroPlayerImplementation(playerView, videoVM)
            val binding = LayoutVideoBaseBinding.bind(playerView)
            carousel = ZV2ResCardVideoView14(
                ctx = parent.context, attrs = null, defStyleAttr = ZV2ResCardVideoView14.DEFAULT_FLAGS,
                toroPlayerImplementation = toroPlayerImplementation,
                playerView = playerView,
                videoVM = videoVM,
                interaction = interaction
            ).apply {
                ViewUtils.setWidthForItemsPerScreen(
                    this,
                    R.dimen.items_per_screen_v2_res_snippet_type_14_carousel,
                    viewWidth
                )
                // The minimum height is 75% of the screen width, e.g. a 1080 px wide screen gives
                // 810 px.
                this.minimumHeight = (ViewUtils.getScreenWidth() * 0.75).toInt()
                ShimmerInflateLayout.inflateDefault(this)
            }
            // Only freshly inflated views are bound here; pooled views keep whatever binding they
            // were given when built.
            binding.setViewModel(videoVM)
        }

        return ZV2ResCardVideoViewHolder14(Ref.ObjectRef<ZV2ResCardVideoView14>().apply { element = carousel })
    }

    override fun rebindView(
        item: ZV2ResCardVideoData14,
        holder: BaseTypedViewRenderer<ZV2ResCardVideoData14>?,
        payloads: MutableList<Any>
    ) {
        // super performs the normal bind; the loop below only adds video side effects for known
        // payload types.
        super.rebindView(item, holder, payloads)

        // Payloads are handled one by one in list order, and unknown types are skipped. A holder
        // whose itemView is not a ZV2ResCardVideoView14 is ignored.
        payloads.forEach { payload ->
            when (payload) {
                is CompletelyVisiblePayload -> {
                    (holder?.itemView as? ZV2ResCardVideoView14)?.let { view ->
                        if (payload.visible) {
                            view.toroPlayerImplementation.play()
                        } else {
                            view.toroPlayerImplementation.pause()
                        }
                    }
                }

                is Lifecycle.State -> {
                    (holder?.itemView as? ZV2ResCardVideoView14)?.let { view ->
                        if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                            // RESUMED resumes playback state, STARTED but not resumed pauses it,
                            // and CREATED or lower states do nothing.
                            view.videoVM?.onActivityResumed()
                        } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                            view.videoVM?.onActivityPaused()
                        }
                    }
                }

                is SoundChangedPayload -> {
                    (holder?.itemView as? ZV2ResCardVideoView14)?.let { view ->
                        view.setSoundState(payload.isSoundEnabled)
                    }
                }
            }
        }
    }
}
