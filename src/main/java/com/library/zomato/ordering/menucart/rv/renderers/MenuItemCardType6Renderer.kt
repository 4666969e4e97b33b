/*
 * Renders MenuItemCardType6Data rows with a DishCardViewHolder. A full bind hands the whole data
 * object to the holder. A partial rebind instead routes each change payload to a matching holder
 * method by its type. Quantity, maximum-quantity and stepper payloads each have their own handler,
 * and payloads of any other type are ignored.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType6Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.viewholders.DishCardViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuItemCardType6Renderer(
    val interaction: MenuItemImageViewHolder.ImageItemListener?
) : ViewRenderer<MenuItemCardType6Data, DishCardViewHolder>(MenuItemCardType6Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DishCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_card_type_6, parent, false)
        // Each created holder gets its own new MenuItemVM, so view-model state is not shared
        // between rows.
        val menuItemVM = MenuItemVM()
        return DishCardViewHolder(view, menuItemVM, interaction)
    }

    override fun bindView(data: MenuItemCardType6Data, holder: DishCardViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }

    override fun rebindView(
        data: MenuItemCardType6Data,
        holder: DishCardViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        // Each payload goes to the first handler whose type matches, and return@forEach then skips
        // the checks for the remaining types. Payloads that match none of the three types do
        // nothing. A null holder turns every call here into a no-op.
        payloads.forEach { payload ->
            run {
                (payload as? MenuItemPayload)?.let {
                    holder?.onQuantityPayload(it)
                    return@forEach
                }

                (payload as? MenuItemMaxQuantityAllowedPayload)?.let {
                    holder?.onMaxQuantityPayload(it)
                    return@forEach
                }

                (payload as? StepperPayload)?.let {
                    holder?.onStepperPayload(it)
                    return@forEach
                }
            }
        }
    }
}
