/*
 * Binds the cart's special cooking instructions row, which has two states chosen by whether the
 * instruction text is empty. Empty text shows the default state data and hides the subtitle
 * button. Non-empty text shows the added state data and puts the instruction in the subtitle
 * button as link text. In either state, null state data falls back to the plain title with both
 * icons hidden. A click on the right icon calls the secondary action when the text is empty and
 * the primary action otherwise. Padding comes from the item's layout config, or a uniform
 * dimension when there is none.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.zomato.crystal.view.setUniformPadding
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartSpecialInstructionsRenderer(
    private val specialCookingInstructionsClickListener: CartItemViewHolder.CartItemActionListener
) : ViewRenderer<CartSpecialInstructionsData, CartItemViewHolder>(CartSpecialInstructionsData::class.java) {

    override fun bindView(item: CartSpecialInstructionsData, holder: CartItemViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            // TextUtils.isEmpty treats null and "" alike, so a null instruction also takes the
            // default-state branch.
            if (TextUtils.isEmpty(item.specialIntruction)) {

                val defaultStateData = item.defaultStateData
                if (defaultStateData != null) {
                    CartItemViewHolder.bindText(titleView, defaultStateData.title, 33, item.specialIntruction)
                    CartItemViewHolder.bindIcon(leftIconView, defaultStateData.leftIcon)
                    CartItemViewHolder.bindIcon(rightIconView, defaultStateData.rightIcon)
                } else {
                    CartItemViewHolder.bindText(titleView, null, 33, item.title)
                    leftIconView.visibility = View.GONE
                    rightIconView.visibility = View.GONE
                }

                subtitleButton.visibility = View.GONE
                // The click listener is set again on every bind, so a recycled holder never keeps
                // the other state's action; it is set even when the icon was just hidden above.
                rightIconView.setOnClickListener { specialCookingInstructionsClickListener.onSecondaryAction() }
            } else {

                val addedStateData = item.addedStateData
                if (addedStateData != null) {
                    CartItemViewHolder.bindText(titleView, addedStateData.title, 33, item.specialIntruction)
                    CartItemViewHolder.bindIcon(leftIconView, addedStateData.leftIcon)
                    CartItemViewHolder.bindIcon(rightIconView, addedStateData.rightIcon)
                } else {
                    CartItemViewHolder.bindText(titleView, null, 33, item.title)
                    leftIconView.visibility = View.GONE
                    rightIconView.visibility = View.GONE
                }

                // The subtitle button is made visible here because the empty branch hides it, and
                // a recycled holder may arrive in that hidden state.
                subtitleButton.apply {
                    setLinkText(item.specialIntruction)
                    visibility = View.VISIBLE
                }
                rightIconView.setOnClickListener { specialCookingInstructionsClickListener.onPrimaryAction() }
            }

            val layoutConfigData = item.layoutConfigData
            if (layoutConfigData != null) {
                itemView.applyLayoutConfig(layoutConfigData)
            } else {
                // Without a layout config the row gets uniform size_60 padding, so a recycled row
                // does not keep padding from an earlier config.
                val padding = itemView.context.resources.getDimensionPixelOffset(R.dimen.size_60)
                setUniformPadding(padding, itemView)
            }

        }
    }

    override fun createViewHolder(parent: ViewGroup): CartItemViewHolder =
        CartItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_special_instruction,
                parent,
                false
            ), specialCookingInstructionsClickListener
        )
}
