/*
 * Carries out the cart view model's Interaction callbacks on the fragment: toasts and dialogs,
 * leaving for the thank-you page or a redirection action, launching activities for results,
 * observing payment status, rebuilding the list for plan selection and refreshing cart items.
 * Several callbacks first check that the fragment's activity still exists and is usable, and do
 * nothing otherwise.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderData
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils2
import com.zomato.crystal.data.SelfKeyedEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanSnippetDataType3State
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.zdatakit.utils.Utils

class GoldCartViewActions(private val fragment: GoldCartFragment) : GoldCartViewModel.Interaction {
    override fun showMessage(severity: Int, message: String) {
        fragment.activity?.let {
            // severity goes in as the Toast duration argument.
            Toast.makeText(it, message, severity).show()
        }
    }

    override fun openThankYouPage(thankYouModel: GoldThankYouModel?, redirectionAction: ActionItemData?) {
        fragment.activity?.let {
            // The event is posted before either navigation branch, and only when an activity is
            // attached.
            EventBus.post(EventMessage(SelfKeyedEvent, null))
            // With a redirection action, the click action handler takes over and the activity
            // stays open; otherwise the thank-you page starts and this activity finishes.
            if (redirectionAction != null) {
                ZomatoClickActionHandler.dispatchClickAction(
                        redirectionAction,
                        it,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            } else {
                GoldThankYouActivity.startThankYouPage(it, thankYouModel, null, null)
                it.finish()
            }
        }
    }

    override fun refreshCart() {
        fragment.submitOrder()
    }

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        if (!Utils.isActivityInvalid(fragment.activity)) {
            // The interface passes requestCode first, but Fragment.startActivityForResult takes
            // the intent first, so the result comes back to the fragment.
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun setPaymentSelectionEnabled(enabled: Boolean) {
        val activity = fragment.activity
        // The plan request goes out only while the fragment is attached and its activity is
        // neither finishing nor destroyed; otherwise the call is dropped.
        if (fragment.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            fragment.submitPlanRequest(enabled)
        }
    }

    override val context: FragmentActivity? get() = fragment.activity

    override fun onPaymentResult(orderID: String, status: String, signature: String?) {
        val paymentResultLiveData = this.fragment.viewModel.getPaymentStatusResult(orderID, status, signature)
        // The observer is attached only if the returned LiveData has no active observers, so a
        // LiveData that is already watched gets no second GoldCartObserver; the fragment is its
        // lifecycle owner.
        if (!paymentResultLiveData.hasActiveObservers()) {
            paymentResultLiveData.observe(fragment, GoldCartObserver(
                    0,
                    fragment,
                    orderID
            ))
        }
    }

    override val adapter: UniversalAdapter get() = fragment.adapter

    /**
     * Example: for the items [Header, Title, PlanA, PlanB, Footer], where Title is a
     * ZTextViewItemRendererData, this gives firstPlanTitlePosition 1, lastPlanPosition 3 and the
     * new list [Title, PlanA, PlanB, loader]. If the row before the first plan is not a text item,
     * the plan's own index is used. If there are no plan rows, both positions stay −1.
     */
    override fun showPlanWidget(v: View, selectedPlan: PlanWidgetSnippetDataType3) {
        // Keep only the plan widgets and the title above them
        val uniqueItems = ArrayList<UniversalRvData>()
        val items = fragment.adapter.items
        var firstPlanTitlePosition = -1
        var lastPlanPosition = -1
        for ((index, item) in items.withIndex()) {
            // Type II handling
            if (item is HorizontalRvData) {
                val horizontalListItems = item.horizontalListItems
                // Only the first HorizontalRvData that starts with a plan widget is taken, and the
                // break ends the scan there.
                if (horizontalListItems != null && ListUtils2.getOrNull(0, horizontalListItems) is PlanWidgetSnippetDataType3) {
                    if (firstPlanTitlePosition == -1) {
                        firstPlanTitlePosition = index - 1
                        val planTitleData = ListUtils2.getOrNull(firstPlanTitlePosition, items)
                        if (planTitleData is ZTextViewItemRendererData) {
                            uniqueItems.add(planTitleData)
                        } else {
                            firstPlanTitlePosition = index
                        }
                    }
                    horizontalListItems.forEach { snippetDataType3 ->
                        if (snippetDataType3 is PlanWidgetSnippetDataType3) {
                            // States are set in place on the existing item objects, matched by id:
                            // plans with the selected id become SELECTED and all others become
                            // UNSELECTED.
                            snippetDataType3.state = if (snippetDataType3.id == selectedPlan.id) {
                                // The row's pending scroll position is cleared only when the row
                                // holds the selected plan.
                                item.scrollData.scrollToPos = null
                                PlanSnippetDataType3State.SELECTED
                            } else {
                                PlanSnippetDataType3State.UNSELECTED
                            }
                        }
                    }
                    uniqueItems.add(item)
                    lastPlanPosition = index
                    break
                }
            }
            // Type I handling
            if (item is PlanWidgetSnippetDataType3) {
                // Standalone plan rows are gathered without a break, so every one is kept, and
                // only the first one can bring in a preceding title.
                if (firstPlanTitlePosition == -1) {
                    firstPlanTitlePosition = index - 1
                    val planTitleData = ListUtils2.getOrNull(firstPlanTitlePosition, items)
                    if (planTitleData is ZTextViewItemRendererData) {
                        uniqueItems.add(planTitleData)
                    } else {
                        firstPlanTitlePosition = index
                    }
                }
                item.state = if (item.id == selectedPlan.id) {
                    PlanSnippetDataType3State.SELECTED
                } else {
                    PlanSnippetDataType3State.UNSELECTED
                }
                uniqueItems.add(item)
                lastPlanPosition = index
            }
        }
        // The loader fills the space left below the plans
        val offset = fragment.viewEvents.scrollOffsetCalculator
                .calculateScrollOffset(firstPlanTitlePosition, lastPlanPosition)
        uniqueItems.add(ZDineLoaderData(offset))

        // The adapter list is replaced: it is cleared, then refilled with the kept rows and the
        // loader.
        fragment.adapter.clearItems()
        HelperAdapter.addItemsToEnd(fragment.adapter, uniqueItems)

        uniqueItems.forEachIndexed { index, item ->
            if (item is HorizontalRvData) {
                // The scroll is posted to run later, after the adapter changes above. The return
                // stops at the first horizontal row, and lists of standalone plans get no scroll.
                fragment.binding?.itemsList?.post {
                    fragment.scrollToPlanWidget(v, index)
                }
                return
            }
        }
    }

    override fun showDialog(positiveButtonData: ButtonData?, negativeButtonData: ButtonData?, title: String, subTitle: String) {
        fragment.showErrorLayout(positiveButtonData, negativeButtonData, title, subTitle)
    }

    override fun updateCart(data: GoldCartData, requiresValidation: Boolean) {
        fragment.adapter.updateItems(fragment.viewEvents.getCartItems(data), true)
        fragment.viewModel.updateFormSnippetText()
    }
}
