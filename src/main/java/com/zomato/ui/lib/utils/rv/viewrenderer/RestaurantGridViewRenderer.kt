package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data

/**
 * Renders ZV2RestaurantCardType10Data items with a ZV2RestaurantCardType10 card. Worked out: that
 * card data had a view and no renderer; the pairing with this name is a guess. When
 * [isHalfWidth] (the Boolean callers pass) is true each card takes half the parent's width, so
 * two sit side by side as in a grid (a guess). [interaction] reaches the card when it is a
 * RestaurantInteraction.
 */
class RestaurantGridViewRenderer(
    private val interaction: Any? = null,
    private val isHalfWidth: Boolean = false
) : BaseViewRenderer<ZV2RestaurantCardType10Data>(ZV2RestaurantCardType10Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZV2RestaurantCardType10(parent.context, list = null)
        view.interactionListener = interaction as? RestaurantInteraction
        if (isHalfWidth && parent.width > 0) {
            view.layoutParams = RecyclerView.LayoutParams(parent.width / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewHolder<ZV2RestaurantCardType10Data>(view, view)
    }
}
