/*
 * Relays tip-pill events from a CartRiderTipOptionView to a CartTipViewHolder's listener. On a tip
 * change it first fills any tip animation with a container, the pill image and a start point. For
 * custom amounts it then reports the pill pick. Otherwise it recomputes CartTipData.total,
 * refreshes the holder and submits the total. tipData is shared mutable state, so with increments
 * allowed the total builds up across calls.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.graphics.Point
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CartRiderTipOptionView
import java.math.BigDecimal

class CartTipOptionListener(
    val viewHolder: CartTipViewHolder,
    val isCustomAmount: Boolean,
    val tipData: CartTipData
) : CartRiderTipOptionView.CartRiderTipOptionListener {
    override fun onTipDataChanged(data: ZTipPillViewData?, isPrimaryCta: Boolean) {

        // Null pill data makes the call a no-op.
        data?.let {
            if (it.tipsAnimation != null)
                run {

                    // The item view serves as the container only if it is a ConstraintLayout, and
                    // otherwise the container is null.
                    val constraintLayout = viewHolder.itemView.let { iv ->
                        if(iv is ConstraintLayout) iv
                        else null
                    }

                    // The first child of the options view is the pill row, taken as absent when it
                    // is missing or not a LinearLayout.
                    val parentrow: LinearLayout? = viewHolder.tipOptionsView.let{
                        if(viewHolder.tipOptionsView.childCount > 0) viewHolder.tipOptionsView.getChildAt(0) else null
                    }?.let{ if(it is LinearLayout) it else null }

                    // An index at or past the row's child count yields null instead of throwing.
                    val childrow = parentrow?.let {p ->
                        if(p.childCount > it.viewindex) p.getChildAt(it.viewindex) else null
                    }

                    val firstImage = childrow?.findViewById<ZRoundedImageView>(R.id.ztip_tag_view_image)

                    // Start point of the tip animation, relative to the item view
                    val implicitX = viewHolder.tipOptionsView.x+(parentrow?.x ?: 0.0f)+
                            (childrow?.x ?: 0.0f)+ (firstImage?.x ?: 0.0f)

                    it.tipsAnimation?.container = constraintLayout
                    it.tipsAnimation?.animatedView = firstImage
                    // Only x sums offsets down the view chain, while y is the options view's own.
                    // For example, x values of 16, 0, 120 and 8 give 144.
                    it.tipsAnimation?.startPoint = Point(implicitX.toInt(), viewHolder.tipOptionsView.y.toInt())
                }

            // A custom amount reports text and index only, and total stays unchanged.
            if(isCustomAmount){
                viewHolder.listener?.onTipPillSelected(
                    data.text ?: "",
                    data.viewindex,
                    data.tipsAnimation
                )
            } else {

                // When amount is null, the old total is still refreshed and submitted.
                data.amount?.let {
                    val amountValue = it.toDouble()
                    // With increments on, two taps of 20 take the total from 0 to 40.0. Otherwise
                    // a primary CTA clears the total and any other pill replaces it.
                    if(tipData.shouldAllowIncrement){
                        tipData.total += BigDecimal(amountValue.toString())
                    }else if(isPrimaryCta){
                        tipData.total= BigDecimal.ZERO
                    }else{
                        tipData.total= BigDecimal(amountValue.toString())
                    }
                }

                viewHolder.updateTotal(tipData)

                viewHolder.listener?.onTipSubmitted(
                    tipData.total,
                    tipData.tipPopup,
                    data.textfield != null,
                    tipData.savedCheckBox?.isChecked,
                    data.mostTippedAmount,
                    data.bottomContainer != null,
                    data.tipsAnimation
                )
            }
        }
    }

    override fun onPillSelected(view: View, shouldDismiss: Boolean) {
        if(shouldDismiss) {
            KeyboardUtils.hideKeyboard(view)
        } else{
            KeyboardUtils.showKeyboard(viewHolder.itemView.context, view)
        }
    }

    override fun onTipAmountUpdated(isReset: Boolean, isAdd: Boolean, amount: String?, currentAmount: Double?) {
        // The saved state is read from the holder's current tipData, not this listener's, and the
        // last argument is always null.
        viewHolder.listener?.onTipAmountChanged(
            isReset,
            isAdd,
            amount,
            currentAmount,
            viewHolder.tipData?.savedCheckBox?.isChecked,
            null
        )
    }
}
