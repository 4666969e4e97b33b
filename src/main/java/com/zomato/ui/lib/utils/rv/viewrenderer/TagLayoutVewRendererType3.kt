/*
 * Renders TagLayoutItemDataType3 items: each holder wraps a new TagLayoutItemView, created from
 * the parent's context with the optional interaction this renderer was given.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemView

class TagLayoutVewRendererType3(
    private val interaction: TagLayoutItemView.TagLayoutItemInteraction? = null
) : DataBoundViewRenderer<TagLayoutItemDataType3>(
    TagLayoutItemDataType3::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TagLayoutItemDataType3> {
        val layoutItemView = TagLayoutItemView(parent.context, interaction = interaction)
        // The same layoutItemView object is passed as both constructor arguments of
        // BaseTypedViewRenderer, so no second view is created per holder.
        return BaseTypedViewRenderer(layoutItemView, layoutItemView)
    }
}
