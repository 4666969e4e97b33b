/*
 * Observer that opens card entry or ends the payments screen, with the branch fixed by type. Type
 * 0 starts ZomatoAddCardActivity with a Bundle as extras and request code 7. Any other type hands
 * the chosen payment method back to the caller and finishes the activity.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils

class PaymentOptionsResultObserver(val fragment: PaymentOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> { fragment.takeIf { it.isAdded }?.activity?.takeIf {
                !it.isFinishing && !it.isDestroyed }?.also {
                context -> context.startActivityForResult(Intent(context, ZomatoAddCardActivity::class.java)
                .also { it.putExtras(value as Bundle)}, 7)
            } }
            else -> { (value as PaymentOptionsUtils.ResultData?)?.let {
                fragment.let { f ->
                    val intent = Intent()
                    // paymentMethod is the extra's key and paymentMethodData its value, so the
                    // caller reads the result under that key. A null result does nothing.
                    intent.putExtra(it.paymentMethod, it.paymentMethodData)
                    f.activity?.setResult(Activity.RESULT_OK, intent)
                    f.activity?.finish()
                } }
            }
        }
    }
}
