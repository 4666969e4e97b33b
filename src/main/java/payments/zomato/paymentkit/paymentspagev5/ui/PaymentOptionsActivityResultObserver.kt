/*
 * Observer that opens activities for a result from the fragment, with the branch fixed by the
 * constructor's type. Type 0 opens WalletActivity with a Bundle payload. Any other type launches a
 * supplied Intent with its paired request code.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.wallets.activity.WalletActivity

class PaymentOptionsActivityResultObserver(val fragment: PaymentOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> { value?.let {intentResult ->
                fragment.takeIf { it.isAdded }?.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed }?.also {
                    // The Bundle becomes the Intent's extras, and 13 is the request code that the
                    // activity's onActivityResult receives back.
                    context -> context.startActivityForResult(Intent(context, WalletActivity::class.java)
                    .also { it.putExtras(intentResult as Bundle) }, 13)
                }
            }
            }
            else -> { value?.let { (value as Pair<Intent, Int>).let { fragment.activity?.startActivityForResult(it.first, it.second) }
            } }
        }
    }
}
