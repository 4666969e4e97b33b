/*
 * Binds a cart order item row layout to its child views and hands user actions to an optional
 * listener. The constructor looks up each view once by id, and a field stays null when the layout
 * has no such id. The stepper and dialog listeners read listener and cartOrderItemData from this
 * holder, so the data should be set before they fire; otherwise they forward null. A static helper
 * replaces the total price text with a notify-me message when the host callback enables it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

class CartOrderItemViewHolder(
    itemView: View,
    val listener: CartOrderItemListener? = null
) : RecyclerView.ViewHolder(itemView), ViewRenderer {
    /**
     * Nothing in this class assigns it, and the listeners pass it on as is.
     */
    var cartOrderItemData: CartOrderItemData? = null
    var rootContainer: View? = null
    var dishNameText: ZTextView? = null
    var finalPriceText: ZTextView? = null
    var originalPriceText: ZTextView? = null
    var stepper: BStepper? = null
    var productImage: ZRoundedImageView? = null
    var unitText: ZTextView? = null
    var selectedIndicator: View? = null
    var totalPriceText: ZTextView? = null
    var ellipsisIcon: ZIconFontTextView? = null
    var productImageContainer: View? = null
    var outOfStockTagText: ZTextView? = null
    var offerTagText: ZTextView? = null

    init {
        rootContainer = itemView.findViewById(R.id.root_container)
        dishNameText = itemView.findViewById(R.id.dish_name)
        finalPriceText = itemView.findViewById(R.id.dish_final_price)
        originalPriceText = itemView.findViewById(R.id.dish_original_price)
        stepper = itemView.findViewById(R.id.dish_stepper)
        productImage = itemView.findViewById(R.id.product_image)
        unitText = itemView.findViewById(R.id.unit)
        selectedIndicator = itemView.findViewById(R.id.selected_indicator)
        totalPriceText = itemView.findViewById(R.id.total_price)
        ellipsisIcon = itemView.findViewById(R.id.ellipsis)
        productImageContainer = itemView.findViewById(R.id.product_image_container)
        offerTagText = itemView.findViewById(R.id.tv_offer_tag)
        outOfStockTagText = itemView.findViewById(R.id.tv_out_of_stock_tag)
    }

    /**
     * Attach and detach need no work because the holder keeps nothing tied to the window.
     */
    override fun onAttachToWindow() {}
    override fun onDetachFromWindow() {}

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun showNotifyMeToast(holder: CartOrderItemViewHolder) {
            val isNotifyMeToastEnabled = calvizoCommonsKitCallback.isNotifyMeToastEnabled()
            // Only a result equal to true changes the view; otherwise the total price keeps its
            // current text and enabled state.
            if (isNotifyMeToastEnabled == true) {
                // The extension accepts the nullable view, so a layout without a total price view
                // simply skips the text change.
                holder.totalPriceText.setTextData(ZTextData.create(
                    21,
                    TextData(ResourceUtils.getString(R.string.qd_notify_me_toast_text)),
                    textColorRes = R.color.sushi_grey_500
                ))
                // Nothing in this class re-enables the view, so a later bind that reuses this
                // holder must restore the flag itself.
                holder.totalPriceText?.isEnabled = false
            }
        }
    }

}
