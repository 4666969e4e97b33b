/*
 * Wraps an ActionItemData as a (FragmentActivity) -> Unit, so the activity is supplied only at
 * call time and then passed with the action to PaymentActionHandler.handleClickAction.
 */
package payments.zomato.paymentkit.common

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class ButtonClickInteractionLambda(val actionItemData: ActionItemData) : (FragmentActivity) -> Unit{
    override fun invoke(fm: FragmentActivity) {
        PaymentActionHandler.handleClickAction(fm, actionItemData)
    }
}
