/*
 * Prebuilds a pool of ZV2ResCardVideoView11 views, each around its own inflated player view, video
 * view model and player implementation, and keeps them in a shared list. bindView fills
 * cachedViews, and consumers read that list using cacheIndex. release empties the list and resets
 * the index, so a later bindView starts from scratch.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.utils.ContextViewCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference

object V2ResCardVideoCacherType11 : ContextViewCallback<ZV2ResCardVideoView11> {

    /**
     * The list is shared and mutable, exposed as a plain field, and holds views in the order they
     * were built.
     */
    @JvmField
    val cachedViews = ArrayList<ZV2ResCardVideoView11>()
    /**
     * This is the position of the next cached view to hand out; release sets it back to 0.
     */
    @JvmField
    var cacheIndex = 0

    override fun bindView(
        context: WeakReference<Context>,
        poolSize: Int,
        parent: ViewGroup?
    ) {

        // Nothing is built if the context has already been collected.
        if (context.get() == null) return

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("Res cards V2Type11Video - Started")
        )

        // 0..poolSize includes both ends, so a poolSize of 3 runs the loop four times.
        for (i in 0..poolSize) {
            val resCardVideoType11 = LayoutInflater.from(context.get())
                .inflate(R.layout.layout_video_base, null)
            // The layout's root is cast directly to PlayerView; any other root type throws
            // ClassCastException.
            val playerView = resCardVideoType11 as PlayerView

            val videoViewModel = ZExoVideoViewModel()
            val toroPlayerImpl = DefaultToroPlayerImplementation(
                playerView,
                videoViewModel
            )
            val binding = Ref.ObjectRef<LayoutVideoBaseBinding>()

            // Binding runs on the main dispatcher, and the calling thread blocks until it
            // finishes.
            runBlocking(Dispatchers.Main) {
                binding.element = LayoutVideoBaseBinding.bind(playerView)
            }
            // The binding and the player implementation share this one view model instance.
            binding.element.viewModel = videoViewModel

            // The context is read again, and if it was collected partway through the loop, no view
            // is added for this pass.
            context.get()?.let { contextValue ->
                val view = ZV2ResCardVideoView11(
                    contextValue,
                    toroPlayerImplementation = toroPlayerImpl,
                    playerView = playerView,
                    videoVM = videoViewModel
                ).also {
                    // The minimum height is 60% of the app screen width, matching the carousel
                    // renderer.
                    it.minimumHeight =
                        (ViewUtils2.getAppScreenWidth() * 0.6).toInt()
                    ShimmerInflateLayout.inflateDefault(it)
                }
                cachedViews.add(view)
            }
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("Res cards V2Type11Video - Ended")
        )
    }

    override fun release() {
        cachedViews.clear()
        cacheIndex = 0
    }

    /**
     * This view model reports no video id, and it unmutes when playback becomes active and mutes
     * otherwise; both calls are skipped while playerViewHelper is null.
     */
    class ZExoVideoViewModel: VideoSnippet4VideoVM() {
        override fun getVideoId(): String? {
            return null
        }

        override fun setPlaybackActive(isActive: Boolean) {
            if (isActive)
                playerViewHelper?.unmute()
            else
                playerViewHelper?.mute()
        }
    }
}
