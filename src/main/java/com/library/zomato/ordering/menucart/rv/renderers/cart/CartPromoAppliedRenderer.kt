/*
 * Renders a promo-applied cart row. createViewHolder inflates the cart_promo_applied layout into a
 * CartRemovePopupViewHolder, which carries the remove listener given to the constructor. bindView
 * then fills the holder's title, subtitle and optional button from CartPromoAppliedData. The
 * button is shown and given a click listener only when the data has a buttonTitle.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovePopupViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setData

class CartPromoAppliedRenderer(val removeClickListener: CartRemovePopupViewHolder.OnRemoveClickListener) :
    ViewRenderer<CartPromoAppliedData, CartRemovePopupViewHolder>(CartPromoAppliedData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartRemovePopupViewHolder {
        val adjustedResCartRow =
            LayoutInflater.from(parent.context).inflate(R.layout.cart_promo_applied, parent, false)

        return CartRemovePopupViewHolder(adjustedResCartRow,  removeClickListener)
    }

    override fun bindView(item: CartPromoAppliedData, holder: CartRemovePopupViewHolder?) {
        super.bindView(item, holder)
            holder?.run {
                title.setData(ZTextData.Companion.create(14,item.title))
                subtitle.setData(ZTextData.Companion.create(12,item.subtitle, maxLines = 8))
                // The elvis branch runs only when buttonTitle is null, because the let block ends
                // with setOnClickListener and so yields Unit, never null. A null buttonTitle
                // therefore hides the button rather than leaving a recycled row's button visible.
                item.buttonTitle?.let {
                    button.visibility = View.VISIBLE
                    button.text = it.text
                    button.setButtonColorData(it.color)

                    button.setOnClickListener(
                        MultiTypeClickListener(18,holder,item)
                    )
                }?: kotlin.run {
                    button.visibility = View.GONE
                }
            }
        }
}
