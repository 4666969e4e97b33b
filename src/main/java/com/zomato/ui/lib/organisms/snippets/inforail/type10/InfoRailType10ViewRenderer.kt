/*
 * Creates the recycler view holder for InfoRailDataType10 entries: each holder wraps a new
 * InfoRailType10View, and every view shares the renderer's single interaction callback.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class InfoRailType10ViewRenderer(
    val interaction: InfoRailType10View.Interaction,
    viewType: Int = 1
) : BaseViewRenderer<InfoRailDataType10>(InfoRailDataType10::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val infoRailType10View = InfoRailType10View(parent.context,interaction=interaction)
        // Wrap-content in both directions lets the view size itself to its content.
        infoRailType10View.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view fills both constructor slots of the holder.
        return BaseTypedViewRenderer(infoRailType10View, infoRailType10View)
    }
}
