/*
 * Plugs ImageTextSnippetDataType45 items into the RecyclerView renderer framework, keyed on that
 * class and viewType, which defaults to 1. Each holder wraps a new ImageTextType45View that gets
 * the listener shared by this renderer.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class ImageTextSnippetRenderer(
    private val interaction: ImageTextType45View.ImageTextType45Listener,
    viewType: Int = 1
) : BaseRebindableVR<ImageTextSnippetDataType45>(ImageTextSnippetDataType45::class.java, viewType) {

    /**
     * One view instance fills both arguments, since it is at once the item view and a DataHolder
     * of the snippet data.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextType45View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
