/*
 * Renders ZInputTextDataType3 items through DataBoundInputViewRenderer, whose second type argument
 * fixes the holder type as TripleHolderViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundInputViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TripleHolderViewRenderer
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH

class TextInputViewRendererType3(private val interaction: ZInputType3VH.Interaction? = null) :
    DataBoundInputViewRenderer<ZInputTextDataType3, TripleHolderViewRenderer<ZInputTextDataType3>>(ZInputTextDataType3::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val vh = ZInputType3VH(parent.context, interaction = interaction)
        // The single ZInputType3VH instance fills all three constructor slots of
        // TripleHolderViewRenderer, though the declared return type is a plain
        // RecyclerView.ViewHolder.
        return TripleHolderViewRenderer(vh, vh, vh)
    }
}
