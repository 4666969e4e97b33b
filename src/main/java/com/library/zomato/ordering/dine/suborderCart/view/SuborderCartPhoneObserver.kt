/*
 * Drives phone verification for the suborder cart, and the kind chooses the action. Kind 0 builds
 * a verification bundle from the payment user model and the fragment's cart payment helper, then
 * starts PersonalDetailsActivity for a result. Any other kind dismisses the fragment, whatever the
 * value.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentUserModel
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity

class SuborderCartPhoneObserver(val fragment: DineSuborderCartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        when (kind) {
            0 -> {
                val addPaymentUserModel = v as DinePaymentUserModel?
                with(fragment) {
                    if (isAdded) this else null
                }?.apply {
                    if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return

                    addPaymentUserModel?.let {
                        val bundle = it.getPhoneVerificationBundle(cartPaymentHelper)
                        val intent = Intent(context, PersonalDetailsActivity::class.java)
                        intent.putExtras(bundle)
                        // The result comes back to the fragment with request code 2828, so the
                        // fragment's result handling has to match that code.
                        startActivityForResult(intent, 2828)
                    }
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
