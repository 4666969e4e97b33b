package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2ResCardType1

/**
 * Renders V2RestaurantCardDataType1 items (the full-width restaurant list card) with a
 * V2ResCardType1. Worked out: that card data had a view and no renderer; the pairing with this
 * name is a guess. [interaction] reaches the card when it is a RestaurantInteraction.
 */
class RestaurantListViewRenderer(
    private val interaction: Any? = null
) : BaseViewRenderer<V2RestaurantCardDataType1>(V2RestaurantCardDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2ResCardType1(parent.context)
        (interaction as? RestaurantInteraction)?.let { view.setInteraction(it) }
        return BaseTypedViewHolder<V2RestaurantCardDataType1>(view, view)
    }
}
