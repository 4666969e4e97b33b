/*
 * Handles LiveData emissions for the pay cart screen, with the constructor's kind fixing what the
 * value means. Kind 0 opens the promo screen with the emitted bundle. Kind 1 shows or hides the
 * payment failure panel, kind 2 resets a host activity that is a CartNavigator, and any other kind
 * shows the emitted string as a short toast. Every branch except kind 1 first checks that the
 * fragment is attached and that its activity is neither finishing nor destroyed.
 */
package com.application.zomato.zomatoPayV3.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.collections.v14.views.ViewClickDispatcher
import com.application.zomato.feedingindia.cartPage.view.CartTouchListener
import com.library.zomato.ordering.menucart.views.CartNavigator
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

class CartResultObserver(val kind: Int, val fragment: ZomatoPayV3CartFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {when (kind) {
        0 -> {
            val bundle = value as Bundle?
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val intent = Intent(fragment.context, PromoActivity::class.java)
            intent.putExtras(bundle)
            // Request code for the promo screen result
            fragment.startActivityForResult(intent, 2929)
        }

        1 -> {
            val error = value as PaymentFailureData?
            fragment.binding.paymentFailureView.visibility = if (error == null) View.GONE else View.VISIBLE
            fragment.binding.paymentFailureView.setOnTouchListener(CartTouchListener(1))
            fragment.binding.paymentFailureView.findViewById<ZTextView>(R.id.tv_fail_title).setText(error?.title)
            fragment.binding.paymentFailureView.findViewById<ZTextView>(R.id.tv_fail_subtitle).setText(error?.message)
            fragment.binding.paymentFailureView.findViewById<ZButton>(R.id.btn_retry).text = error?.buttonText
            fragment.binding.paymentFailureView.findViewById<ZButton>(R.id.btn_retry).setOnClickListener(ViewClickDispatcher(fragment,14))
            fragment.binding.paymentFailureView.findViewById<ZButton>(R.id.btn_change).text = error?.tryAgainText
            fragment.binding.paymentFailureView.findViewById<ZButton>(R.id.btn_change).setOnClickListener(ClickActionRouter(fragment,10))
        }

        2 -> {
            val spinner = value as Void?
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // Only hosts implementing CartNavigator are reset, and the emitted value plays no
            // part.
            if (activity is CartNavigator) {
                activity.resetState()
            }
        }
        else -> {
            // Every unmatched kind lands here, so the value must be a String or null, or the cast
            // throws.
            val message = value as String?
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            Toast.makeText(
                fragment.context,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }}
}
