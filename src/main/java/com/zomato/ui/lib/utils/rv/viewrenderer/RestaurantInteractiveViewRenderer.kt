package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardData13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13

/**
 * Renders ZV2ResCardData13 items (the restaurant card with interactive info items) with a
 * ZV2ResCardType13. Worked out: that card data had a view and no renderer; the pairing with this
 * name is a guess. [interaction] (callers pass their snippet interaction provider) reaches the
 * card when it implements ZV2ResCardType13.Interaction.
 */
class RestaurantInteractiveViewRenderer(
    private val interaction: Any? = null
) : BaseViewRenderer<ZV2ResCardData13>(ZV2ResCardData13::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZV2ResCardType13(parent.context, interaction = interaction as? ZV2ResCardType13.Interaction)
        return BaseTypedViewHolder<ZV2ResCardData13>(view, view)
    }
}
