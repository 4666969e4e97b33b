/*
 * Creates view holders for the type 2 video text snippet inside a RecyclerView. Each holder gets
 * its own custom view and a view model that fades the controls container and the rewind and
 * forward icons. It also gets a player tied to the view's player view and to that view model. The
 * interaction listener is held weakly and read once per holder, so a listener that is gone by then
 * leaves the view and view model with null.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import java.lang.ref.WeakReference

/**
 * ViewRenderer for Video Text Snippet TYPE 2 for use inside RV.
 */
class VideoViewRendererType2(
    var listenerRef: WeakReference<ZVideoTextSnippetType2.Interaction>? = null
) : BaseSnippetViewRenderer<VideoTextSnippetDataType2>(VideoTextSnippetDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = ZVideoTextSnippetType2(ctx = parent.context, interaction = listenerRef?.get())
        ViewUtils2.setItemsPerScreenWidth(itemView, R.dimen.items_per_screen_video_type_2, getViewWidth(), 0, 124)
        // The weak reference is read again here, so if it is cleared between the two reads, the
        // view and the view model can end up with different listeners.
        val vm = VideoTextSnippetType2ViewModel(listenerRef?.get())

        vm.setFadeAnimator(FadeAnimatorImpl(
            itemView.binding.controlsContainer,
            itemView.binding.rewindIcon,
            itemView.binding.forwardIcon,
        ))
        itemView.videoViewModel = vm

        val player = DefaultToroPlayerImplementation(
            itemView.binding.includedVideoBase.playerView,
            vm
        )
        val viewHolder = VideoTextSnippetType2ViewHolder(
            player,
            itemView
        )

        // The provider is set after the holder exists because the lambda needs the holder. It
        // reads adapterPosition on each call, so the value stays current as items move.
        player.adapterPositionProvider = { viewHolder.adapterPosition }

        return viewHolder
    }
}
