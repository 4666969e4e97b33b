/*
 * Observes two ZWalletCartFragment streams chosen by caseId. For 0, an EventMessage carrying
 * RefreshWalletData with postbackParams stores the params on the viewModel and then refreshes the
 * cart. For other values, nullable HeaderData binds the toolbar title and header button, and the
 * back arrow finishes the activity.
 */
package payments.zomato.wallet

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.events.EventMessage
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.RefreshWalletData

class WalletCartHeaderObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            // Any data that is not RefreshWalletData, or that has null postbackParams, is ignored.
            0 -> {
                (it as EventMessage).data
                    .let { it as? RefreshWalletData }
                    ?.let { it.postbackParams }
                    ?.let {
                        cartFragment.viewModel?.setPostbackParams(it)
                        cartFragment.viewModel?.refreshCart(true)
                    }
            }

            else -> {
                val data = it as HeaderData?
                val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                activityRef?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The listener is attached only while the activity is alive, and it
                        // captures that activity to finish on click.
                        cartFragment.toolbarArrowBack?.setOnClickListener {
                            activity.finish()
                        }
                    }
                }
                // Null data still binds the title, with null text.
                cartFragment.headerTitle?.let { titleView ->
                    ViewUtils2.setTextData(
                        titleView,
                        ZTextData.Companion.create(
                            35,
                            data?.title,
                        ),
                    )
                }
                // Only the first entry of buttonList is used; when none is found, the header
                // button keeps its earlier state.
                data?.buttonList?.let { ListUtils2.safeGet(0, it) }?.let { buttonData ->
                    buttonData.font = buttonData.font ?: TextSizeData("semibold", "400")
                    cartFragment.headerButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
                    cartFragment.headerButton?.setOnClickListener(MultiActionClickListener(24, cartFragment, buttonData))
                }
            }
        }
    }
}
