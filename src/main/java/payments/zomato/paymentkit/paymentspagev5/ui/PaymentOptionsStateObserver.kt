/*
 * Observer whose type code picks the reaction. Type 0 refetches page data whatever value arrives,
 * and type 1 opens the card CVV screen. Any other code shows or hides the refresh progress
 * container.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity

class PaymentOptionsStateObserver(
    val fragment: PaymentOptionsFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(
        stateObject: Any?,
    ) {
        when (type) {
            0 -> {
                fragment.viewModel?.fetchPageData(true)
            }
            1 -> {
                // The value is a Pair of a String and a card. The String fills both string
                // arguments of getCardCvvIntent, and a second element that is not a ZCard is
                // passed as null. Request code 10 comes back through the activity, which forwards
                // it to the fragment.
                val linkData = stateObject as Pair<*, *>
                val first = linkData.first as String
                val card = linkData.second as? ZCard
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.startActivityForResult(
                        PaymentsFragmentContainerActivity.getCardCvvIntent(activity, card, first, first),
                        10
                    )
                }
            }
            else -> {
                // Hard cast, so a null or non-Boolean value throws.
                val show = stateObject as Boolean
                fragment.refreshProgressContainer?.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }
}
