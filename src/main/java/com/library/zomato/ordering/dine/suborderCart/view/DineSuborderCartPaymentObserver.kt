/*
 * Reacts to payment LiveData according to the type code. Code 0 shows the processing-payment
 * container with the given text, or hides it on null. Any other code opens a DineBottomSheet built
 * from the sheet data, with a listener tied to the fragment.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData

class DineSuborderCartPaymentObserver(
    private val fragment: DineSuborderCartFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(payload: Any?) {
        when (type) {
            0 -> {
                val processingText = payload as String?
                if (processingText == null) {
                    fragment.processingPaymentContainer?.visibility = View.GONE
                } else {
                    fragment.processingPaymentContainer?.visibility = View.VISIBLE
                    fragment.processingPaymentText?.text = processingText
                }
            }
            else -> {
                val sheetData = payload as ZDineBottomSheetData
                fragment.run run@{
                    // The labelled return leaves only the run block, so no sheet is shown when the
                    // fragment is detached.
                    if (isAdded.not()) return@run
                    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        // A new listener is created for each sheet that is shown.
                        val sheetListener = SuborderCartBottomSheetListener(fragment)
                        DineBottomSheet(sheetData, sheetListener)
                            .show(it.supportFragmentManager, "DineBottomSheet")
                    }
                }
            }
        }
    }
}
