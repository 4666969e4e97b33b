package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardView

/**
 * Renders V2RestaurantCardDataType2 items with a V2RestaurantCardView (the sibling of
 * ResCardType1Renderer). Worked out: the type-2 card data was the only restaurant card data with
 * a view and no renderer. A guess: [interaction] reaches the card only when it is one of the
 * card's CardInteraction kinds; callers pass their page (any type).
 */
class ResCardType2Renderer(
    private val interaction: Any? = null
) : BaseViewRenderer<V2RestaurantCardDataType2>(V2RestaurantCardDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2RestaurantCardView(parent.context, interaction = interaction as? V2RestaurantCardView.CardInteraction)
        return BaseTypedViewHolder<V2RestaurantCardDataType2>(view, view)
    }
}
