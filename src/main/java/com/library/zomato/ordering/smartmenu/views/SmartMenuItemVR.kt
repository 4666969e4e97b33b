/*
 * Renders MenuItemData rows in a RecyclerView as MenuItemView instances wrapped in
 * BaseTypedViewRenderer, passing along the optional interaction listener. A partial rebind applies
 * MenuItemPayload updates to the row's stepper and ignores other payload types.
 */
package com.library.zomato.ordering.smartmenu.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class SmartMenuItemVR(private val interactionListener: MenuItemView.Interaction? = null) :
    TypedViewRenderer<MenuItemData>(MenuItemData::class.java) {

    override fun bindView(
        item: MenuItemData,
        holder: BaseTypedViewRenderer<MenuItemData>?,
    ) {
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuItemView(parent.context, interaction = interactionListener).let {
            BaseTypedViewRenderer(it, it)
        }
    }

    override fun rebindView(
        item: MenuItemData,
        holder: BaseTypedViewRenderer<MenuItemData>?,
        payloads: MutableList<Any>,
    ) {
        super.rebindView(item, holder, payloads)
        holder?.itemView?.let {
            (it as? MenuItemView)?.let { view ->
                payloads.forEach {
                    when (it) {
                        is MenuItemPayload -> {
                            // A payload whose id does not match the item bound to this view is
                            // skipped, so a recycled row never takes another item's quantity.
                            if (it.id == view.itemData?.id) {
                                view.stepper?.setCount(it.qty, true)
                            }
                        }
                    }
                }
            }
        }
    }
}
