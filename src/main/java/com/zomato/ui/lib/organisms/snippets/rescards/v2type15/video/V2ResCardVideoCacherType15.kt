/*
 * Builds type-15 video restaurant card views ahead of time and keeps them in a shared list for
 * later reuse. Each view gets its own inflated PlayerView, a cache-specific view model and a
 * player implementation joining the two. poolIndex marks how far consumers have taken from the
 * list. clear empties the list and resets that index.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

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
import com.zomato.ui.lib.utils.ViewCacher
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object V2ResCardVideoCacherType15 : ViewCacher<ZV2ResCardVideoView15> {

    /**
     * Index of the next unused cached view. Callers advance it, and clear resets it to 0.
     */
    var poolIndex = 0
    val cache = arrayListOf<ZV2ResCardVideoView15>()

    override fun prefill(context: WeakReference<Context?>, times: Int, parent: ViewGroup?) {
        // Without a live context no views are built and nothing is logged.
        if (context.get() == null) return

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", arrayListOf("Res cards V2Type15Video - Started"))
        // The range 0..times is inclusive, so times = 2 builds three views.
        for (i in 0..times) {
            val playerView = LayoutInflater.from(context.get()).run {
                // Inflated without a parent, then cast to PlayerView; the cast throws if the
                // layout root is another type.
                inflate(R.layout.layout_video_base, null)
            } as PlayerView

            val videoVM = VideoCacheViewModel()
            val playerImplementation =
                DefaultToroPlayerImplementation(playerView, videoVM)

            // the binding is created on the main dispatcher and awaited here
            val binding: LayoutVideoBaseBinding
            // The calling thread blocks until the binding is created on the main dispatcher.
            runBlocking(Dispatchers.Main) {
                binding = LayoutVideoBaseBinding.bind(playerView)
            }
            binding.setViewModel(videoVM)
            // If the context is collected mid-loop, no card is made or cached for this pass.
            context.get()?.let {
                ZV2ResCardVideoView15(
                    it,
                    toroPlayerImplementation = playerImplementation,
                    exoPlayerView = playerView,
                    videoVM = videoVM
                ).apply {
                    minimumHeight = (ViewUtils2.getScreenHeight() * 0.6).toInt()
                    ShimmerInflateLayout.inflateDefault(this)
                    cache.add(this)
                }
            }
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", arrayListOf("Res cards V2Type15Video - Ended"))
    }

    override fun clear() {
        // Resetting poolIndex with the list keeps the index from pointing past the new end.
        cache.clear()
        poolIndex = 0
    }

    /**
     * Play state only mutes or unmutes the player. There is no video URL and no autoplay.
     */
    class VideoCacheViewModel : VideoSnippet4VideoVM() {
        override fun setPlaying(playing: Boolean) {
            if (playing) {
                playerHelper?.unmute()
            } else {
                playerHelper?.mute()
            }
        }

        override fun getVideoUrl(): String? = null

        override fun canAutoPlay(): Boolean {
            return false
        }
    }
}
