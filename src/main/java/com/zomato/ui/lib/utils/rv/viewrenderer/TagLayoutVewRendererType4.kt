/*
 * Renders TagLayoutDataType4 items, building one TagLayoutType4View per holder and passing
 * spanCount on to DataBoundViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4.TagLayoutDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4.TagLayoutType4View

/**
 * There is no interaction parameter, so created views get only the context; spanCount defaults to
 * 1.
 */
class TagLayoutVewRendererType4(
        spanCount: Int = 1
) : DataBoundViewRenderer<TagLayoutDataType4>(
    TagLayoutDataType4::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TagLayoutDataType4> {
        // The view fills both constructor arguments of BaseTypedViewRenderer.
        val view = TagLayoutType4View(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
