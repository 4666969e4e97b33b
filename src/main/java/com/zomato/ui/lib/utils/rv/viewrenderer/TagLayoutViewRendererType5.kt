/*
 * Renders TagLayoutDataType5 items: each holder wraps a new ZTagLayout5 built from the parent's
 * context with the optional interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5

class TagLayoutViewRendererType5(
        private val interaction: ZTagLayout5.Interaction? = null
) : DataBoundViewRenderer<TagLayoutDataType5>(
    TagLayoutDataType5::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TagLayoutDataType5> {
        // A null interaction is forwarded as is, and the single view fills both constructor
        // arguments of BaseTypedViewRenderer.
        val view = ZTagLayout5(parent.context, interaction =  interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
