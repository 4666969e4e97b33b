/*
 * Renders a menu item that shows an image carousel, creating each holder with a fresh MenuItemVM
 * and the shared image listener. A full bind passes the whole item to the holder. A partial rebind
 * walks every payload and sends each type to one narrow holder update: quantity, favourite,
 * share-button state, social onboarding, maximum quantity, image expansion, or carousel
 * auto-scroll driven by a lifecycle state. Payloads of any other type are ignored, so an update
 * for this row must arrive as one of these classes or as a Boolean or Lifecycle.State.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The single listener is shared by every holder this renderer creates, while each holder gets its
 * own view model.
 */
class MenuItemCarouselRenderer(
    val listener: MenuItemImageViewHolder.ImageItemListener
) : ViewRenderer<MenuItemDataWithCarousel, MenuItemCarouselViewHolder>(
    MenuItemDataWithCarousel::class.java
) {
    override fun createViewHolder(parent: ViewGroup) =
        MenuItemCarouselViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_menu_item_with_image_carousel,
                parent,
                false
            ),
            MenuItemVM(),
            listener
        )

    override fun bindView(item: MenuItemDataWithCarousel, holder: MenuItemCarouselViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(
        item: MenuItemDataWithCarousel,
        holder: MenuItemCarouselViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads are handled in list order, so when one rebind carries two Boolean payloads, the
        // last one decides whether the image ends up expanded.
        payloads.forEach {
            when (it) {
                is MenuItemPayload -> {
                    holder?.onQuantityPayload(it)
                }
                is Boolean -> {
                    holder?.apply {
                        // The flag is stored on the view model's menu item before the view
                        // changes, so a later full bind can read the same expanded state. The call
                        // is skipped when menuItem is null.
                        val isImageExpanded = it
                        viewModel.menuItem?.imageExpanded = isImageExpanded
                        if (isImageExpanded) expandImage(false) else collapseImage(false)
                    }
                }
                is MenuItemFavPayload -> {
                    holder?.onFavPayload(it)
                }
                is Lifecycle.State -> {
                    // Resumed starts the carousel auto scroll, started-but-not-resumed stops it
                    if (it.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (holder?.shouldAutoScroll() == true)
                            holder.startAutoScroll()
                    } else if (it.isAtLeast(Lifecycle.State.STARTED)) {
                        if (holder?.shouldAutoScroll() == true)
                            holder.stopAutoScroll()
                    }
                }
                is SharePayload -> {
                    // Both flags come straight from the payload, and the holder decides how
                    // progress and enablement combine.
                    holder?.updateShareButtonState(it.hideProgress, it.shareEnable)
                }
                is MenuItemSocialAnimationPayload -> {
                    holder?.showSocialOnBoarding()
                }
                is MenuItemMaxQuantityAllowedPayload -> {
                    holder?.onMaxQuantityPayload(it)
                }
                else -> {
                }
            }
        }
    }

}
