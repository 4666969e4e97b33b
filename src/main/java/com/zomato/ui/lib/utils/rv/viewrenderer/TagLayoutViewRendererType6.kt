/*
 * Renders TagLayoutDataType6 items: each holder wraps a new ZTagLayout6 built from the parent's
 * context with the optional interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6

class TagLayoutViewRendererType6(
        private val interaction: ZTagLayout6.Interaction? = null
) : DataBoundViewRenderer<TagLayoutDataType6>(
    TagLayoutDataType6::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TagLayoutDataType6> {
        // A null interaction is forwarded as is, and the single view fills both constructor
        // arguments of BaseTypedViewRenderer.
        val view = ZTagLayout6(parent.context, interaction =  interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
