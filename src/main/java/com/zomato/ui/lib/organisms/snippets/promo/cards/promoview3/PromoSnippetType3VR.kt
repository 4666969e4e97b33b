package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Each holder wraps a new promo snippet type 3 container sharing this renderer's interaction,
 * stretched to the parent's width.
 */
class PromoSnippetType3VR(val interaction: PromoSnippetType3Container.PromoCardInteraction? = null) :
    BaseViewRenderer<PromoSnippetDataType3>(PromoSnippetDataType3::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PromoSnippetType3Container(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
