/*
 * Renders a menu item without an image through MenuItemViewHolder. When pooling is enabled, it can
 * take a pre-inflated holder from NoImageMenuItemCache instead of inflating a layout. A full bind
 * hands the item to the holder. A partial rebind dispatches each payload to a targeted holder
 * update, and the tooltip payload is routed back through the holder's action listener. The cache
 * is a shared list with a shared cursor, cachedCount, which this renderer advances each time it
 * takes a holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.cache.NoImageMenuItemCache
import com.library.zomato.ordering.menucart.rv.data.MenuItemAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuItemRenderer(
    val listener: MenuItemViewHolder.MenuItemActionListener,
    val useViewPool: Boolean? = false
) : ViewRenderer<MenuItemData, MenuItemViewHolder>(MenuItemData::class.java) {

    override fun bindView(item: MenuItemData, holder: MenuItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): MenuItemViewHolder {
        var holder: MenuItemViewHolder? = null
        // Take the next pre-inflated holder from the cache when pooling is enabled
        if (useViewPool == true) {
            try {
                // cachedCount works as a cursor into cachedItems. For example, with three cached
                // holders and the cursor at 3, the lookup is skipped and a new layout is inflated.
                // The cursor only moves forward when the entry at that index casts to
                // MenuItemViewHolder.
                if (NoImageMenuItemCache.cachedCount < NoImageMenuItemCache.cachedItems.size) {
                    holder = ListUtils2.getItemAt(NoImageMenuItemCache.cachedCount, NoImageMenuItemCache.cachedItems) as? MenuItemViewHolder
                    if (holder != null) {
                        NoImageMenuItemCache.cachedCount++
                    }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }
        val vm = MenuItemVM()
        // A pooled holder was built before this renderer existed, so its view model and listener
        // are replaced here. This makes every holder end up with a fresh MenuItemVM and this
        // renderer's listener, whichever path created it.
        if (holder != null) {
            holder.viewModel = vm
            holder.listener = listener
        } else {
            holder = MenuItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_menu_item_no_image, parent, false),
                vm,
                listener
            )
        }
        return holder
    }

    override fun rebindView(
        item: MenuItemData,
        holder: MenuItemViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // The when has no else branch, so payload types other than those listed are ignored.
        // Several payloads in one rebind are applied in list order.
        for (payload in payloads) {
            when (payload) {
                is MenuItemPayload -> {
                    holder?.onQuantityPayload(payload)
                }
                is MenuItemFavPayload -> {
                    holder?.onFavPayload(payload)
                }
                is SharePayload -> {
                    holder?.updateShareButtonState(payload.hideProgress, payload.shareEnable)
                }
                is MenuItemAnimationPayload -> {
                    // This payload carries no data; its presence alone starts the shine animation.
                    holder?.startShineAnimation()
                }
                is MenuItemSocialAnimationPayload -> {
                    holder?.showSocialOnBoarding()
                }
                is MenuItemMaxQuantityAllowedPayload -> {
                    holder?.onMaxQuantityPayload(payload)
                }
                is StepperPayload -> {
                    holder?.onStepperPayload(payload)
                }
                is TooltipPayload -> {
                    // A TooltipPayload with showTooltip false does nothing. When it is true, the
                    // holder's listener receives the item id from the view model (which may be
                    // null) and arButtonContainer, the view the tooltip is tied to.
                    if (payload.showTooltip && holder != null) {
                        holder.listener?.showToolTip(
                            holder.viewModel.menuItem?.id,
                            holder.arButtonContainer
                        )
                    }
                }
            }
        }
    }
}
