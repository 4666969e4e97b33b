/*
 * Builds video showcase view holders ahead of time and keeps them in viewHolders. init inflates
 * the layout, creates the controls binding on the main dispatcher, and wires a view model and a
 * player implementation into each holder before appending it. clear empties the list and resets
 * cardCount.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.application.zomato.R
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.utils.ViewHolderCacheHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object VideoShowcaseViewHelper : ViewHolderCacheHelper<VideoShowcaseVH> {
    var cardCount = 0
    val viewHolders = ArrayList<VideoShowcaseVH>()
    override fun init(context: WeakReference<Context?>, cardCount: Int, parent: ViewGroup?) {
        // Nothing is built if the context has been collected or no parent is given.
        context.get() ?: return
        if (parent == null) return
        AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Video cards - Started"))
        // The range is inclusive, so a cardCount of 3 builds 4 holders. The parameter shadows the
        // field, and init leaves the field unchanged.
        for (i in 0..cardCount) {
            /** initialize view */
            val view = LayoutInflater.from(context.get())
                .inflate(R.layout.layout_video_showcase, parent, false)
            /** initialize Databinding */
            val binding: VideoControlsBaseBinding
            // the binding is created on the main dispatcher
            runBlocking(Dispatchers.Main) {
                binding = VideoControlsBaseBinding.bind(
                    view.findViewById(R.id.layoutVideoIncludeId)
                )
            }

            /** initialize view model */
            val viewModel = VideoShowcaseVM(
                binding.controlsRoot, binding.rewindIcon, binding.forwardIcon
            )

            // playback implementation initialization
            val implementation = DefaultToroPlayerImplementation(binding.videoBaseBinding.playerView, viewModel, false, false)

            // ViewHolder
            val vh = VideoShowcaseVH(view, binding, viewModel, implementation)

            // implementation initialization
            implementation.adapterPositionProvider = { vh.adapterPosition }


            binding.setViewModel(viewModel)

            // Holders accumulate, so a second init without clear adds to the existing ones.
            viewHolders.add(vh)
        }
        AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Video cards - Ended"))
    }

    override fun clear() {
        cardCount = 0
        viewHolders.clear()
    }
}
