/*
 * Renders a cart row that shows a promo link. createViewHolder inflates the cart_promo_apply
 * layout into a CartActionLinkViewHolder that carries the optional listener. Each bind sets the
 * link text and colour from the item's title, and routes taps on the whole row through a
 * ViewClickDispatcher built from the holder and the item.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.notification.ViewClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionLinkViewHolder
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ApplyPromoVR(private val applyPromoListener: CartActionLinkViewHolder.OnActionClickListener?) : ViewRenderer<CartApplyPromoData, CartActionLinkViewHolder>(CartApplyPromoData::class.java) {

    override fun bindView(item: CartApplyPromoData, holder: CartActionLinkViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            itemView.setOnClickListener(
                ViewClickDispatcher(
                    17, this, item))
            linkButton.apply {
                setLinkText(item.title.text)
                // When the title's colour data yields no colour, the link falls back to the
                // theme's themeColor500 attribute.
                setLinkColor(ViewUtils2.getColorFromData(itemView.context, item.title.color) ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, itemView.context))
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): CartActionLinkViewHolder {
        return CartActionLinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_promo_apply, parent, false), applyPromoListener)
    }
}
