/*
 * Renders menu item cards inside a grid. createViewHolder inflates the card, sizes it with span
 * layout params and pairs it with its own MenuItemVM. A full bind delegates entirely to the
 * holder's bind. Partial rebinds route each payload by its type to the matching handler on
 * MenuItemViewHolder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType5Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCardType5ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.updateSpanLayoutParams

/**
 * spanCount defaults to 2 and is used only when sizing freshly inflated cards.
 */
class MenuItemCardType5Renderer(
    val interaction: MenuItemImageViewHolder.ImageItemListener,
    val spanCount: Int = 2
) : ViewRenderer<MenuItemCardType5Data, MenuItemCardType5ViewHolder>
    (MenuItemCardType5Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Span layout params are applied before the holder is constructed, passing 1.5f and
        // spanCount.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_menu_item_card_type_5, parent, false).apply {
                updateSpanLayoutParams(1.5f, spanCount)
            }

        // Each holder receives a new MenuItemVM instance, so no view model state is shared between
        // cards.
        return MenuItemCardType5ViewHolder(
            itemView,
            MenuItemVM(),
            interaction
        )
    }

    override fun bindView(item: MenuItemCardType5Data, holder: MenuItemCardType5ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * Payloads are applied in list order; any payload that is not one of the three handled types
     * is silently ignored.
     */
    override fun rebindView(
        item: MenuItemCardType5Data,
        holder: MenuItemCardType5ViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // The upcast exposes the quantity, max-quantity and stepper handlers declared on
        // MenuItemViewHolder.
        val itemHolder: MenuItemViewHolder? = holder
        for (payload in payloads) {
            when (payload) {
                is MenuItemPayload -> itemHolder?.onQuantityPayload(payload)
                is MenuItemMaxQuantityAllowedPayload -> itemHolder?.onMaxQuantityPayload(payload)
                is StepperPayload -> itemHolder?.onStepperPayload(payload)
            }
        }
    }

    companion object {
    }
}
