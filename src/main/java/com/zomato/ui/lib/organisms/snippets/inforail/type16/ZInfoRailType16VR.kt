/*
 * Supplies the RecyclerView renderer for InfoRailType16Data. It creates an InfoRailType16View at
 * full width and wrap-content height, passing down the interaction and the renderer list for the
 * inner list. On partial rebinds it applies each ItemsPayload by replacing that view's snippets,
 * with an optional fade.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ZInfoRailType16VR(
    private val interaction: InfoRailType16View.Interaction? = null,
    spanCount: Int = 1,
    private val list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? = null
) : BaseViewRenderer<InfoRailType16Data>(
    InfoRailType16Data::class.java,
    spanCount
) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<InfoRailType16Data> {
        val infoRailType16View = InfoRailType16View(parent.context, null, 0, interaction, list)
        infoRailType16View.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(infoRailType16View, infoRailType16View)
    }

    override fun rebindView(
        item: InfoRailType16Data,
        holder: BaseTypedViewRenderer<InfoRailType16Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads of other types are left to the base rebind, and the safe cast skips any holder
        // whose itemView is not an InfoRailType16View.
        payloads.forEach {
            if (it is ItemsPayload) {
                val view = holder?.itemView as? InfoRailType16View
                view?.updateSnippets(it.animate, it.items)
            }
        }
    }
}
