/*
 * Handles a debounced tap on a tooltip's close control. It first dismisses the shared tooltip,
 * then sends a "cross" event carrying the text view's text to the optional tracking helper.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.library.zomato.ordering.views.singlemessagetooltip.CartPaymentInfoToolTipTrackingHelperImpl
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class TooltipCloseClickListener(
    trackingHelperImpl: CartPaymentInfoToolTipTrackingHelperImpl?,
    val textView: ZTextView
) : DebouncedOnClickListener() {
    /**
     * Null skips the helper event; the shared tooltip is still dismissed.
     */
    val trackingHelper: TooltipTrackingHelper? = trackingHelperImpl

    override fun onDebouncedClick(view: View) {
        TooltipTrackingUtils.dismiss()
        // textView.text?.toString() passes null, not an empty string, when the view has no text.
        trackingHelper?.onTooltipEvent(
            textView.text?.toString(),
            "cross"
        )
    }
}
