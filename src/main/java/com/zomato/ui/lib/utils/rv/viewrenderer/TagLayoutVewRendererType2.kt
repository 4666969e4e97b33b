/*
 * Renders ZTagLayoutItemDataType2 items: DataBoundViewRenderer is keyed on that data class, and
 * createViewHolder builds one TagLayoutType2 per holder, passing in the optional interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2

class TagLayoutVewRendererType2(
    private val interaction: TagLayoutType2.TagLayoutType2Interaction? = null
) : DataBoundViewRenderer<ZTagLayoutItemDataType2>(
    ZTagLayoutItemDataType2::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZTagLayoutItemDataType2> {
        val view = TagLayoutType2(parent.context, interaction = interaction)
        // One TagLayoutType2 instance fills both constructor arguments, and a null interaction is
        // forwarded unchanged.
        return BaseTypedViewRenderer(view, view)
    }
}
