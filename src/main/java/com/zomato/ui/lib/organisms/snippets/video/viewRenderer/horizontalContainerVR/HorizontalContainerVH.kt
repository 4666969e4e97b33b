/*
 * View holder for the horizontal row: it wraps a nested, video-aware RecyclerView and owns one
 * UniversalAdapter built from the child renderers. Its setup happens once, at creation, so every
 * later bind reuses the same container, adapter and spacing decoration. The decoration reads
 * spacing from the adapter's current items, so it reflects whatever the renderer last put into
 * that adapter.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.lib.organisms.snippets.video.toro.widget.NestedContainer
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils

class HorizontalContainerVH(view: View,
                            list: List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>) : RecyclerView.ViewHolder(view) {
    val container            = itemView.findViewById<NestedContainer>(R.id.rv)
    /**
     * One adapter per holder, so holders recycled by the outer list do not share child items.
     */
    val adapter              = UniversalAdapter(list)

    init {
        // The selector and cache manager let the nested container choose and cache video players
        // among its own children.
        container.setPlayerSelector(VideoUtils.playerSelector)
        container.cacheManager = VideoCacheManager
        container.addItemDecoration(
            SpacingItemDecoration(
                object : SpacingItemDecoration.SpacingProvider {
                    override fun getSpacingConfiguration(
                        position: Int,
                        view: View,
                        parent: RecyclerView
                    ): SpacingConfiguration? {
                        // Spacing comes from the child item at this position only when that item
                        // implements SpacingConfiguration; otherwise, or if no item is there, null
                        // is returned.
                        return ListUtils2.getItemAt(position, adapter.items)?.let {
                            it as? SpacingConfiguration
                        }
                    }
                }
            )
        )
    }
}
