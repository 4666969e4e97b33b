/*
 * Renders MenuItemDataWithImage rows with MenuItemImageViewHolder and can take pre-built holders
 * from WithImageMenuItemCache instead of inflating new ones. A full bind goes to holder.bind.
 * rebindView applies partial updates by payload type, so a quantity, favourite, share, stepper or
 * image-expansion change touches only that part of the holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.cache.WithImageMenuItemCache
import com.library.zomato.ordering.menucart.rv.data.MenuItemAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * A reuseViewHolders value of null behaves like false, so the cache is skipped.
 */
class MenuItemWithImageRenderer(
    val listener: MenuItemImageViewHolder.ImageItemListener,
    val reuseViewHolders: Boolean? = false,
) : ViewRenderer<MenuItemDataWithImage, MenuItemImageViewHolder>(MenuItemDataWithImage::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var holder: MenuItemImageViewHolder? = null
        if (reuseViewHolders == true) {
            // Take the next pre-inflated holder from the cache, if one is left
            try {
                // cachedCount is a shared cursor into cachedItems, and each reuse advances it by
                // one; with 3 cached holders, the fourth creation falls back to inflation.
                val cachedCount = WithImageMenuItemCache.cachedCount
                val cachedCollection = WithImageMenuItemCache.cachedItems
                if (cachedCount < cachedCollection.size) {
                    val cachedHolder = ListUtils2.getSafely(WithImageMenuItemCache.cachedCount, cachedCollection)
                    // When the lookup gives null the cursor stays put, so the next creation tries
                    // the same index.
                    if (cachedHolder != null) {
                        WithImageMenuItemCache.cachedCount++
                        holder = cachedHolder
                    }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // An out-of-range index is only logged, and creation falls back to inflating a new
                // holder.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }
        // Every returned holder gets a new MenuItemVM: inflated holders through the constructor,
        // cached ones by assignment, together with both listener fields.
        val viewModel = MenuItemVM()
        if (holder == null) {
            holder = MenuItemImageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_with_image, parent, false),
                viewModel,
                listener
            )
        } else {
            holder.viewModel = viewModel
            holder.listener2 = listener
            holder.listener = listener
        }
        return holder
    }

    override fun bindView(item: MenuItemDataWithImage, holder: MenuItemImageViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(item: MenuItemDataWithImage, holder: MenuItemImageViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in list order, and types that match no branch below are ignored.
        for (payload in payloads) {
            when (payload) {
                is MenuItemPayload -> holder?.onQuantityPayload(payload)
                is Boolean -> {
                    // A Boolean payload carries the image expansion state; it is stored on
                    // menuItem before the image is expanded or collapsed with false passed.
                    val isExpanded = payload
                    holder?.apply {
                        viewModel.menuItem?.let { menuItem ->
                            menuItem.imageExpanded = isExpanded
                        }
                        if (isExpanded) this.expandImage(false) else this.collapseImage(false)
                    }
                }
                is MenuItemFavPayload -> holder?.onFavPayload(payload)
                is SharePayload -> holder?.updateShareButtonState(payload.hideProgress, payload.shareEnable)
                is MenuItemAnimationPayload -> holder?.startShineAnimation()
                is MenuItemSocialAnimationPayload -> holder?.showSocialOnBoarding()
                is MenuItemMaxQuantityAllowedPayload -> holder?.onMaxQuantityPayload(payload)
                is StepperPayload -> holder?.onStepperPayload(payload)
                is TooltipPayload -> if (holder != null && payload.showTooltip) {
                    // A TooltipPayload acts only when showTooltip is true, and it passes the
                    // current item id and arButtonContainer to the listener.
                    holder.listener?.showToolTip(holder.viewModel.menuItem?.id, holder.arButtonContainer)
                }
            }
        }
    }
}
