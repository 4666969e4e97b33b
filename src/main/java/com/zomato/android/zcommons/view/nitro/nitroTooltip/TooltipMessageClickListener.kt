package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.library.zomato.ordering.views.singlemessagetooltip.CartPaymentInfoToolTipTrackingHelperImpl
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class TooltipMessageClickListener(
    trackingHelperImpl: CartPaymentInfoToolTipTrackingHelperImpl?,
    val textView: ZTextView
) : DebouncedOnClickListener() {
    /**
     * Widened to the TooltipTrackingHelper interface so trackClick is called through it; null
     * skips the helper-specific event.
     */
    val trackingHelper: TooltipTrackingHelper? = trackingHelperImpl

    override fun onDebouncedClick(view: View) {
        // The shared tooltip is dismissed on every debounced click, whether or not a helper was supplied.
        TooltipTrackingUtils.dismiss()
        trackingHelper?.onTooltipEvent(
            textView.text?.toString(),
            "message"
        )
    }
}
