/*
 * Supplies list holders for InfoRailType4Data rows: each new holder wraps a fresh
 * InfoRailType4View built with this renderer's interaction, so taps on every type 4 rail go to one
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class InfoRailType4ViewRenderer(
    val interaction: InfoRailType4View.InfoRailType4Interaction,
    viewType: Int = 1
) : BaseViewRenderer<InfoRailType4Data>(InfoRailType4Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = InfoRailType4View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
