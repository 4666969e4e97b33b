/*
 * Acts as a function from ButtonData to Unit. It passes the button's click action, if there is
 * one, to PaymentActionHandler along with the stored context and listener.
 */
package payments.zomato.paymentkit.clickActions

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData

class ResolveActionByDataLambda(
    private val context: Context,
    private val apiCallActionListener: ActionCallback?,
) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        data?.clickAction?.let { PaymentActionHandler.resolveActionItem(context, it, apiCallActionListener) }
    }
}
