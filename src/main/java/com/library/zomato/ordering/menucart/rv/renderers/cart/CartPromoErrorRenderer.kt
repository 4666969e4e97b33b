/*
 * Renders a promo error cart row into a CartActionButtonViewHolder, built from the
 * cart_promo_error layout and the optional text click listener passed in. bindView sets the title
 * and subtitle, then sets the action button's visibility, text and colour from CartPromoErrorData.
 * Last, it attaches a click listener that carries the holder and the item.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionButtonViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setData

class CartPromoErrorRenderer(val promoErrorClickListener: CartActionButtonViewHolder.OnTextClickListener?) :
    ViewRenderer<CartPromoErrorData, CartActionButtonViewHolder>(CartPromoErrorData::class.java) {

    override fun bindView(item: CartPromoErrorData, holder: CartActionButtonViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            title.setData(ZTextData.Companion.create(24, item.title, maxLines = 8))
            subtitle.setData(ZTextData.Companion.create(12, item.subtitle))
            item.buttonTitle.let {
                // Visibility follows the button text, not the buttonTitle object. A null
                // buttonTitle, a null text or an empty text all hide the button, so a buttonTitle
                // whose text is "" still leaves it gone.
                if(it?.text.isNullOrEmpty()) button.visibility = View.GONE
                else {
                    button.visibility = View.VISIBLE
                    button.text = item.buttonTitle?.text
                    button.setButtonColorData(item.buttonTitle?.color)
                }

            }

            // The listener is set on every bind, whether the button was shown or hidden above.
            button.setOnClickListener(
                SwitchClickListener(
                    15,
                    holder,
                    item
                )
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup): CartActionButtonViewHolder {
        val adjustedResCartRow =
            LayoutInflater.from(parent.context).inflate(R.layout.cart_promo_error, parent, false)
        return CartActionButtonViewHolder(adjustedResCartRow, promoErrorClickListener)
    }
}
