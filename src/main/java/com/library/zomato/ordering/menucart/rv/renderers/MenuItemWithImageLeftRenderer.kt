/*
 * Creates and binds menu item rows with an image on the left, optionally reusing view holders
 * already prepared in WithImageLeftMenuItemCache. When caching is on and the cache still has
 * unused entries, createViewHolder hands out the next cached holder and gives it a fresh
 * MenuItemVM and the listener; otherwise it inflates a new layout. Full binds are delegated to the
 * holder's bind, and partial updates are sent to the holder's payload handlers by payload type.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.menucart.cache.WithImageLeftMenuItemCache
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageLeftViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * cacheCount is accepted but never read here.
 */
class MenuItemWithImageLeftRenderer(
    private val interaction: MenuItemImageViewHolder.ImageItemListener,
    cacheCount: Int = 1,
    private val cacheEnabled: Boolean? = false,
) : ViewRenderer<MenuItemWithImageLeftData, MenuItemWithImageLeftViewHolder>(MenuItemWithImageLeftData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MenuItemWithImageLeftViewHolder {
        val viewHolder = if (cacheEnabled == true) {
            try {
                // cachedCount is a shared cursor into cachedItems, so each cached holder is handed
                // out once. For example, with 3 cached holders the fourth call gets null and
                // inflates instead.
                if (WithImageLeftMenuItemCache.cachedCount < WithImageLeftMenuItemCache.cachedItems.size) {
                    ListUtils2.getItemAt(
                        WithImageLeftMenuItemCache.cachedCount,
                        WithImageLeftMenuItemCache.cachedItems
                    )?.also {
                        // The cursor moves on only when an item was actually returned.
                        WithImageLeftMenuItemCache.cachedCount++
                    }
                } else null
            } catch (e: ArrayIndexOutOfBoundsException) {
                // An index error is logged through the global provider, and the holder is then
                // inflated as if nothing were cached.
                val provider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                provider?.logException(e)
                null
            }
        } else null

        // Each holder gets a new view model, and a cached holder's view model and listener are
        // replaced.
        val itemVM = MenuItemVM()
        return if (viewHolder != null) {
            viewHolder.apply {
                viewModel = itemVM
                listener = interaction
            }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item_with_image_left, parent, false)
            MenuItemWithImageLeftViewHolder(view, itemVM, interaction)
        }
    }

    override fun bindView(data: MenuItemWithImageLeftData, holder: MenuItemWithImageLeftViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }

    override fun rebindView(data: MenuItemWithImageLeftData, holder: MenuItemWithImageLeftViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        // Payloads are applied in list order, and payloads of any other type are ignored.
        payloads.forEach {
            when (it) {
                is MenuItemPayload -> holder?.onQuantityPayload(it)
                is MenuItemMaxQuantityAllowedPayload -> holder?.onMaxQuantityPayload(it)
                is StepperPayload -> holder?.onStepperPayload(it)
            }
        }
    }
}
