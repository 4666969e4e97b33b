package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.Response.Popup

class PaymentOptionsPopupObserver(val fragment: PaymentOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            // Unlike the other types, value is not checked for null, so a null payload makes the
            // Bundle cast throw.
            0 -> { fragment.takeIf { it.isAdded }?.activity?.takeIf {
                !it.isFinishing && !it.isDestroyed }?.also {
                    // Request code 2 marks the link-wallet screen's result.
                    context -> context.startActivityForResult(Intent(context, LinkWalletActivity::class.java)
                    .also { it.putExtras(value as Bundle)}, 2) }
            }
            else -> { fragment.popupListener?.showPopup(value as Popup?) }
        }
    }
}
