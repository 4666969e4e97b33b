/*
 * Observes two kinds of view model output for the suborder cart, and the kind is fixed when the
 * observer is built. Kind 0 casts the value to payment failure data and fills the fragment's
 * failure overlay. Any other kind casts it to error dialog data and shows an alert through
 * DineUtils, but only while the fragment is attached to a live activity. The cast is unchecked, so
 * each observer must be attached to data of its matching type, or onChanged throws
 * ClassCastException.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartErrorDialogData

class SuborderCartObserver(val fragment: DineSuborderCartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        when (kind) {
            0 -> {
                val vmData = v as DineCartPaymentFailureUIData?
                with(fragment) {
                    // A null value leaves the overlay as it was, so an earlier failure stays on
                    // screen.
                    vmData?.let {
                        pgFailure.visibility = View.VISIBLE
                        // Swallow touches so the content behind the failure view stays inert
                        pgFailure.setOnTouchListener { _, _ -> true }
                        tvFailTitle.text = it.title
                        tvFailSubtitle.text = it.message
                        btnRetry.text = it.buttonText
                        btnRetry.setOnClickListener { viewModel?.reloadPage() }

                        btnChange.text = it.tryAgainText
                        btnChange.setOnClickListener { viewModel?.dismissSheet() }
                    }
                }
            }
            else -> {
                val vmData = v as DineSuborderCartErrorDialogData?
                with(fragment) {
                    if (isAdded) this else null
                }?.apply {
                    if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return

                    DineUtils.showAlert(requireActivity(), vmData!!.alertActionData, DineSuborderCartErrorActionListener(vmData))
                }
            }
        }
    }
}
