/*
 * Creates holders for restaurant card rows: each gets a new ResCardType1, wired once to the
 * optional interaction, and items are bound into it later by the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.type1.ResCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1

/**
 * Renders SimpleRestaurantCardType1 items with a ResCardType1 card; taps go to [interaction].
 */
class ResCardType1Renderer(
    private val interaction: RestaurantInteraction? = null
) : BaseViewRenderer<SimpleRestaurantCardType1>(SimpleRestaurantCardType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ResCardType1(parent.context)
        // Skipped when interaction is null; since holders are recycled, whatever is set here
        // serves every item later bound to this card.
        interaction?.let { view.setInteraction(it) }
        return BaseTypedViewHolder<SimpleRestaurantCardType1>(view, view)
    }
}
