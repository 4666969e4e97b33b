/*
 * Defers handling of a possibly null click action until an activity is supplied. It then hands the
 * activity, the action and the listener to handleActionItemData on the given
 * PaymentsSnippetInteractionProviderImpl.
 */
package payments.zomato.paymentkit.common

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ClickActionEventLambda(
    private val outer: PaymentsSnippetInteractionProviderImpl,
    private val clickAction: ActionItemData?,
    private val apiCallActionListener: ActionCallback?
) : (FragmentActivity) -> Unit {
    override fun invoke(fm: FragmentActivity) {
        outer.handleActionItemData(
            fm, clickAction,
            apiCallActionListener
        )
    }
}
