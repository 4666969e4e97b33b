/*
 * One observer class serves two LiveData streams, chosen by the type given at construction. Type 0
 * shows or hides the processing-payment banner and sets its text. Any other type opens a bottom
 * sheet for the emitted data and replaces a sheet already showing under the same tag.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData

class CartTextObserver(val fragment: DineCheckoutCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            // Type 0 expects a nullable String: null hides the container, and any other value
            // shows the container with that text.
            0 -> {
                val text = t as String?
                with(fragment) {
                    if (text == null) {
                        processingPaymentContainer?.visibility = View.GONE
                    } else {
                        processingPaymentContainer?.visibility = View.VISIBLE
                        processingPaymentText?.text = text
                    }
                }
            }
            else -> {
                // The sheet is only shown while the fragment is attached and its activity is
                // neither finishing nor destroyed; otherwise the emission is dropped.
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // Detach and close a sheet that is already showing before opening the new one
                    (activity.supportFragmentManager.findFragmentByTag("DineBottomSheet") as? DineBottomSheet)?.let {
                        // The listener is cleared before dismiss, so the replaced sheet no longer
                        // reports back through a BottomSheetListener.
                        it.listener = null
                        it.dismiss()
                    }
                    // The cast assumes the stream emits non-null ZDineBottomSheetData; any other
                    // value throws here.
                    DineBottomSheet(t as ZDineBottomSheetData, BottomSheetListener(fragment))
                        .show(activity.supportFragmentManager, "DineBottomSheet")
                }
            }
        }
    }
}
