/*
 * Keeps cart list selections consistent and fills the payment failure view.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

/**
 * Type 0 handles selection changes in the cart list, any other type shows the payment failure view.
 */
class FeedingIndiaCartStateObserver(val fragment: FeedingIndiaCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Selection changes are ignored unless the fragment is attached and its activity
                // is neither finishing nor destroyed.
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // If selection is for Donation Options
                if (value is ZDonationOptionsData) {
                    val adapter = fragment.adapter
                    // Indices are gathered in a first pass and items updated in a second, so the
                    // list is not changed while forEachIndexed walks it.
                    val donationIndices = ArrayList<Int>()
                    adapter.items.forEachIndexed { index, item ->
                        if (item is ZDonationOptionsData) {
                            donationIndices.add(index)
                        }
                    }
                    for (index in donationIndices) {
                        val option = adapter.getItemOrNull(index) as UniversalRvData?
                        if (option is ZDonationOptionsData && option.postKey != value.postKey) {
                            option.isSelected = false
                            adapter.setItemAt(index, option)
                        }
                    }
                }
                if (value is CitizenShipCheckbox) {
                    // Only an explicit false hides the cart button. A null result from
                    // isSelected() shows it, just as true does.
                    if (value.isSelected() == false) {
                        fragment.cartButtonContainer.visibility = View.GONE
                    } else {
                        fragment.cartButtonContainer.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // A null value hides the failure view, but the texts and listeners below are still
                // applied, with null texts.
                val data = value as PaymentFailureData?
                fragment.pgFailure.visibility = if (data != null) View.VISIBLE else View.GONE
                fragment.pgFailure.setOnTouchListener(CartTouchListener(0))
                fragment.pgFailure.findViewById<ZTextView>(R.id.tv_fail_title).text = data?.title
                fragment.pgFailure.findViewById<ZTextView>(R.id.tv_fail_subtitle).text = data?.message

                // The buttons are looked up by id and skipped if absent. The retry button shows
                // buttonText and the change button shows tryAgainText.
                fragment.pgFailure.findViewById<ZButton>(R.id.btn_retry)?.apply {
                    this.text = data?.buttonText
                    this.setOnClickListener(ClickActionDispatcher(fragment, 1))
                }

                fragment.pgFailure.findViewById<ZButton>(R.id.btn_change)?.apply {
                    this.text = data?.tryAgainText
                    this.setOnClickListener(ClickActionRouter(fragment, 2))
                }
            }
        }
    }
}
