/*
 * Binds one clickable bill line from CartClickableBillItemData: a tappable title link, the price
 * with an optional struck-through original price, a left price icon, an optional dash divider and
 * a background color. Views are looked up once when the holder is built, and bind sets each of
 * these parts on every call. Taps on the title go through a DispatchClickListener that receives
 * this holder and the bound data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.atom.ZLinkButton
import java.util.ArrayList

class CartClickableBillItemViewHolder(itemView: View, val clickListener: CartClickableBillItemClickListener) :
    RecyclerView.ViewHolder(itemView) {

    var titleButton: ZLinkButton = itemView.findViewById(R.id.title)

    var originalPriceText: ZTextView = itemView.findViewById(com.application.zomato.R.id.original_price)

    var priceText: ZTextView = itemView.findViewById(com.application.zomato.R.id.price)

    var priceIcon: ZImageView = itemView.findViewById(com.application.zomato.R.id.icon_left_price)

    var dashView: View = itemView.findViewById(com.application.zomato.R.id.dashView)

    /**
     * Callback contract for a bill item tap, carrying the item list, the tracking keys and an
     * action id.
     */
    interface CartClickableBillItemClickListener {
        fun onBillItemClicked(items: ArrayList<*>?, trackingKeys: String?, actionId: String?)
    }

    fun bind(cartBillItemData: CartClickableBillItemData) {
        dashView.visibility = if (cartBillItemData.showDash) View.VISIBLE else View.GONE
        titleButton.setTextViewType(22)
        titleButton.setLinkText(cartBillItemData.title)
        titleButton.setLinkColor(cartBillItemData.titleColor)
        // The title color is reused for the underline, so the link text and its underline always
        // match.
        titleButton.setLinkUnderlineColor(cartBillItemData.titleColor)

        // Screen readers hear the title and the cost together as one formatted string.
        AccessibilityUtils.setContentDescription(
            titleButton,
            ResourceUtils.getFormattedString(
                com.application.zomato.R.string.accessibility_cart_bill_item_action,
                cartBillItemData.title,
                cartBillItemData.cost
            )
        )

        titleButton.setOnClickListener(
            DispatchClickListener(
                16,
                this,
                cartBillItemData
            )
        )
        // A null or empty originalCost means there is no discount, so only the current price is
        // shown and the original price view is hidden.
        if (TextUtils.isEmpty(cartBillItemData.originalCost)) {
            priceText.text = cartBillItemData.cost
            priceText.setTextColor(cartBillItemData.costColor)
            priceText.setTextViewType(22)
            originalPriceText.visibility = View.GONE
        } else {
            priceText.text = cartBillItemData.cost
            priceText.setTextColor(cartBillItemData.costColor)
            priceText.setTextViewType(22)
            originalPriceText.visibility = View.VISIBLE
            // The OR adds the strike flag without clearing other flags, and setting it again on a
            // rebind has no further effect.
            originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceText.setTextColor(cartBillItemData.originalCostColor)
            originalPriceText.text = cartBillItemData.originalCost
            originalPriceText.setTextViewType(22)
        }

        ViewUtils2.setImageData(priceIcon, cartBillItemData.priceLeftImage, 1f)

        itemView.setBackgroundColor(cartBillItemData.bgColor)
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
