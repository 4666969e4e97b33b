/*
 * Builds a standalone, already bound item view from list data, outside any RecyclerView, by
 * reusing the adapter's renderer for that data. The renderer is looked up through the adapter's
 * view-type manager from the data's runtime class. A view holder is created against the given
 * parent and bound. Background color and, for one snippet type, padding are then applied on top.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils

import android.view.View
import android.widget.LinearLayout
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

object StickyViewFactory {

    @JvmStatic
    fun createItemView(parent: LinearLayout, adapter: UniversalAdapter, data: UniversalRvData): View {
        val rendererFactory = adapter.viewTypeManager
        val renderer = rendererFactory.getRenderer(rendererFactory.getViewType(data::class.java))
        val viewHolder = renderer.createViewHolder(parent)
        renderer.bindView(data, viewHolder)
        // Styling is best effort: any exception here is logged and the bound view is still
        // returned unstyled.
        try {
            val bgColor = (data as? BackgroundColorHolder)?.bgColor
            bgColor?.let { colorData ->
                ColorResolver.resolveColor(parent.context, colorData)?.let { viewHolder.itemView.setBackgroundColor(it.toInt()) }
            }

            // Spacing is applied as padding only for ImageTextSnippetDataType43; all other data
            // keeps the renderer's own padding.
            if (data is ImageTextSnippetDataType43) {
                (data as? SpacingConfigurationHolder)?.let { spacingConfig ->
                    viewHolder.itemView.setPadding(spacingConfig.leftSpacing, spacingConfig.topSpacing,
                        spacingConfig.rightSpacing, spacingConfig.bottomSpacing)
                }
            }
        } catch (e: Exception) {
            calvizoCommonsKitCallback.logAndPrintException(e)
        }
        return viewHolder.itemView
    }
}
