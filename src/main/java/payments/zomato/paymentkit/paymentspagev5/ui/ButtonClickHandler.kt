/*
 * A function object for button taps: a non-null click action on the ButtonData goes to
 * PaymentActionHandler together with the activity and the fragment's current view model; anything
 * else is ignored.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class ButtonClickHandler(private val activity: FragmentActivity, private val fragment: PaymentOptionsFragment) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        data?.clickAction?.let {
            PaymentActionHandler.handleClickAction(activity, it, fragment.viewModel)
        }
    }
}
