/*
 * Renders TagLayoutDataType1 items by building a TagLayoutType1View for each holder and wrapping
 * it in a BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutType1View

/**
 * spanCount defaults to 1 and is not kept here; it goes straight to DataBoundViewRenderer along
 * with the data class.
 */
class TagLayoutVewRendererType1(
    private val interaction: TagLayoutType1View.TagLayoutType1Interaction? = null,
    spanCount: Int = 1
) : DataBoundViewRenderer<TagLayoutDataType1>(
    TagLayoutDataType1::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TagLayoutDataType1> {
        val view = TagLayoutType1View(parent.context, interaction = interaction)
        // The same view object fills both constructor arguments of BaseTypedViewRenderer.
        return BaseTypedViewRenderer(view, view)
    }
}
