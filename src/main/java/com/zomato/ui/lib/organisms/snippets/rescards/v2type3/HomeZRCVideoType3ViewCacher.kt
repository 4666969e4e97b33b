/*
 * Fills the shared cachedViews list with ready-built type 3 video card views. Each prefill
 * iteration inflates a player view and pairs it with a CacheVideoViewModel through a
 * DefaultToroPlayerImplementation and a data binding. It then wraps the view in a card and adds
 * that card to the list. clear empties the list and resets nextIndex to zero.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference

object HomeZRCVideoType3ViewCacher: ViewCacher<ResCardVideoType3View> {

    /**
     * Views pile up across prefill calls; only clear removes them.
     */
    val cachedViews = arrayListOf<ResCardVideoType3View>()

    override fun prefill(context: WeakReference<Context?>, times: Int, parent: ViewGroup?) {
        // A context that is already collected ends the call before any logging or inflation.
        if (context.get() == null) return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Res cards type 3 video - Started"))

        // The range 0..times is inclusive, so up to times + 1 views are built.
        for (i in 0..times) {
            val videoView = LayoutInflater.from(context.get()).inflate(R.layout.layout_video_base, null) as PlayerView
            val videoVM = CacheVideoViewModel()

            val toroPlayerImpl = DefaultToroPlayerImplementation(videoView, videoVM)
            // The binding is created on the main thread
            lateinit var binding: LayoutVideoBaseBinding
            runBlocking(Dispatchers.Main) {
                binding = LayoutVideoBaseBinding.bind(videoView)
            }
            binding.setViewModel(videoVM)

            // If the context is collected partway through, later views are skipped, so the cache
            // can hold fewer than times + 1 views.
            context.get()?.let {
                ResCardVideoType3View(it, playerView = videoView, videoVM = videoVM, toroPlayerImplementation = toroPlayerImpl).apply {
                    // Minimum height is 70% of screen height; for example, a 2000 px screen gives
                    // 1400 px.
                    minimumHeight = (ViewUtils2.getScreenHeight()*0.7).toInt()
                    ShimmerInflateLayout.inflateDefault(this)
                }
            }?.let {
                cachedViews.add(it)
            }
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Res cards type 3 video - Ended"))
    }

    /**
     * This view model reports no video id and turns off autoplay. setPlaying maps play to unmute
     * and stop to mute, and does nothing while playerHelper is null.
     */
    class CacheVideoViewModel: VideoSnippet4VideoVM() {
        override fun getVideoId(): String? {
            return null
        }

        override fun canAutoPlay(): Boolean {
            return false
        }

        override fun setPlaying(playing: Boolean) {
            if (playing) {
                playerHelper?.unmute()
            } else {
                playerHelper?.mute()
            }
        }
    }

    override fun clear() {
        cachedViews.clear()
        nextIndex = 0
    }

    var nextIndex = 0

}
