/*
 * Looks up the views of a payments section inside a view that may be null, and wires its retry and
 * change buttons to click handlers. The listener interface carries retry, change, cross and
 * payment-button events, each with optional ButtonData.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.PaymentsDataWrapper
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

class PaymentsSectionViewHolder(view: View?, val listener: PaymentsSectionListener?) {
    /**
     * The view may be null. Every lookup below uses a safe call, so a null view leaves each view
     * field null.
     */
    val itemView=view
    val titleView = itemView?.findViewById<ZTextView>(R.id.title);
    val descriptionView = itemView?.findViewById<ZTextView>(R.id.description);
    val crossImage = itemView?.findViewById<ZRoundedImageView>(R.id.cross_image)
    val container = itemView?.findViewById<LinearLayout>(R.id.container);
    val spacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    val hardcodedCrossIcon = itemView?.findViewById<ZIconFontTextView>(R.id.hardcoded_cross_image)
    val retryButton = itemView?.findViewById<ZButton>(R.id.hardcoded_retry_button)
    val changeButton = itemView?.findViewById<ZButton>(R.id.hardcoded_change_button)
    /**
     * Only the retry and change buttons get click listeners here. The cross views and the
     * container are only looked up.
     */
    init {
        retryButton?.setOnClickListener(ClickDispatcher(this, 0))
        changeButton?.setOnClickListener(CartClickListener(this, 6))
    }

    interface PaymentsSectionListener {
        fun onRetryClicked(buttonData: ButtonData?)
        fun onChangeClicked(buttonData: ButtonData?)
        fun onCrossClicked(buttonData: ButtonData?)
        fun onPaymentButtonClicked(paymentsDataWrapper: PaymentsDataWrapper, buttonData: ButtonData?)
    }

}
