/*
 * Supplies RecyclerView holders for TimerSnippetDataType2 items, each built around a new
 * TimerSnippetType2View. Every view created by one renderer gets the same interaction and the same
 * optional lifecycle observer.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypeRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class TimerSnippetType2Renderer(
    private val interaction: TimerInteraction,
    private val lifecycleObserver: ZLifecycleObserver? = null
    ) : BaseTypeRenderer<TimerSnippetDataType2>(
    TimerSnippetDataType2::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val timerItemView = TimerSnippetType2View(context, timerInteraction = interaction, lifecycleObserver = lifecycleObserver)
        // The same view object is passed as both arguments, so the holder's item view is also the
        // one bound with data.
        return BaseTypedViewRenderer(timerItemView, timerItemView)
    }

}
