/*
 * Reacts to LiveData emissions for many menu and cart screens through one Observer class. The
 * constructor's kind picks a branch, and that branch casts target and the emitted value to the
 * types it expects. Kinds 0 through 11 each have their own branch, and every other kind, negatives
 * included, falls to the last branch for a MenuTabFragment. Each kind must therefore be paired
 * with the matching target type and LiveData, or the cast throws a ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.repo.AddButtonMessageData
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

class MenuFragmentObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AddOnRecommendationFragment
                val eventMessage = it as EventMessage
                // The safe cast makes messages carrying any other data a no-op; a matching result
                // reaches the cart helper only while viewModel is non-null.
                val result = eventMessage.data as? CustomiseItemSelectResultModel
                result?.run {
                    fragment.viewModel?.let { viewModel ->
                        viewModel.cartHelper.onCustomiseResult(result, viewModel.fragmentRef)
                    }
                }
            }
            1 -> {
                val fragment = target as BaseCartFragment
                val data = it as NewCartButton.CartButtonData?
                fragment.getCartButton().visibility = View.VISIBLE
                data?.let {
                    fragment.getCartButton().bind(it)
                }
                // Once the data stops showing a loader, the fragment is told the button has
                // loaded, with the source from the latest cart calculation, or null if any link in
                // that chain is missing.
                data?.takeIf { !it.loader }?.run {
                    fragment.handleCartButtonLoaded(
                        fragment.getViewModel()?.cartRepo?.calculateCartLiveData?.value?.data?.calculateCartSource,
                        false
                    )
                }
            }
            2 -> {
                val fragment = target as BaseMenuCustomizationFragment
                val data = it as AddButtonMessageData
                // With button data, the message is drawn in white at the 500 text size with its
                // prefix and suffix icons; without it, the plain message is set.
                data.buttonData?.let { buttonData ->
                    ViewUtils2.setTextWithIcons(
                        fragment.addButton,
                        data.message.toString(),
                        ContextCompat.getColor(fragment.requireContext(), R.color.sushi_white),
                        buttonData.suffixIcon?.code,
                        buttonData.prefixIcon?.code,
                        ResourceUtils.h(R.dimen.sushi_textsize_500).toFloat(),
                        false,
                        null,
                        null
                    )
                } ?: fragment.addButton.setText(data.message)
            }
            3 -> {
                val fragment = target as CartFragment
                // A gold event refreshes the cart through the view model's GoldActionListener.
                fragment.cartViewModel?.refreshCart(true, null)
            }
            4 -> {
                val fragment = target as CartFullPageFragment
                // The refresh event re-binds the payment kit, as the fragment's own event observer does.
                fragment.refreshPaymentKit()
            }
            5 -> {
                val fragment = target as CartOosRecommendationFragment
                // A null emission or a missing item list refreshes nothing; otherwise each row the
                // curator flags is updated with a payload instead of a full rebind.
                if (it != null && fragment.adapter?.items != null) {
                    fragment.adapter?.items?.forEachIndexed { index, data ->
                        if (data is HorizontalRvData) {
                            // Rails are checked child by child: if child 3 of the rail at position
                            // 2 matches, position 2 is notified with ChildItemUpdate(3, value),
                            // naming the child to update.
                            data.horizontalListItems?.forEachIndexed { innerIndex, innerData ->
                                if (fragment.viewModel?.rvDataCurator?.shouldUpdateItem(innerData, it) == true) {
                                    fragment.adapter?.notifyItemChanged(
                                        index,
                                        HorizontalListVR.HorizontalVRPayload.ChildItemUpdate(innerIndex, it)
                                    )
                                }
                            }
                        } else {
                            if (fragment.viewModel?.rvDataCurator?.shouldUpdateItem(data, it) == true) {
                                fragment.adapter?.notifyItemChanged(index, it)
                            }
                        }
                    }
                }
            }
            6 -> {
                val fragment = target as ChangeCustomizationFragment
                var shouldChange = false
                // Enabled only when some item's quantity differs from its recorded quantity
                if (fragment.menuUpdateLogicHelper?.quantitySnapshot?.let { quantitySnapshot ->
                        fragment.getItemsAdapter().items?.forEach { data ->
                            val orderItem = (data as? CartOrderItemData)?.orderItem
                            // Example: a recorded quantity of 2 against a current quantity of 3 is
                            // a mismatch, and returning from let here skips the remaining items; a
                            // null snapshot makes the let yield null, which takes the disabled
                            // branch.
                            if (quantitySnapshot.quantities[orderItem] != orderItem?.quantity) {
                                shouldChange = true
                                return@let shouldChange
                            }
                        }
                        shouldChange
                    } == true) {
                    // A change enables the button in red with the update title; no change disables
                    // it in grey with the repeat title.
                    fragment.actionButton?.isEnabled = true
                    fragment.actionButton?.setButtonColor(ResourceUtils.a(R.color.sushi_red_500))
                    fragment.getTitleView().text =
                        fragment.getMenuItem().customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.updateTitle
                } else {
                    fragment.actionButton?.isEnabled = false
                    fragment.actionButton?.setButtonColor(ResourceUtils.a(R.color.sushi_grey_600))
                    fragment.getTitleView().text =
                        fragment.getMenuItem().customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.repeatTitle
                }
            }
            7 -> {
                val fragment = target as EDVCustomisationFragment
                val index = it as Int
                // The emitted value is a position, so only the fragment at that position reloads:
                // with index 1, the fragments at 0 and 2 keep their items. A null view model gives
                // an empty list.
                if (index == fragment.position) {
                    fragment.adapter?.replaceItems(
                        fragment.viewModel?.getRvItemsAt(fragment.position) ?: emptyList()
                    )
                }
            }
            8 -> {
                val activity = target as MenuCartActivity
                // The map, which may be null, goes to a new AnalyticsAnimatorListener registered
                // on the activity.
                val map = it as HashMap<*, *>?
                activity.addAnimationListener(com.library.zomato.ordering.menucart.views.AnalyticsAnimatorListener(activity, map as HashMap<String, String>?))
            }
            9 -> {
                val mediatorViewModel = target as MenuFragmentViewModel
                mediatorViewModel.onStateChanged(it as Boolean)
            }
            10 -> {
                val fragment = target as MenuSearchFragment
                // Only a MenuTabViewModel receives the added linked dish; any other view model
                // type ignores the emission.
                val info = it as AddedLinkedDishInfoModel?
                (fragment.viewModel as? MenuTabViewModel)?.run {
                    this.onLinkedDishAdded(info!!)
                }
            }
            11 -> {
                val menuTabViewModel = target as MenuTabViewModel
                val analyticsEvent = it as String
                // The emitted string is tracked as an analytics event, with the second argument
                // fixed to true.
                menuTabViewModel.trackAnalyticsEvent(analyticsEvent, true)
            }
            else -> {
                val fragment = target as MenuTabFragment
                val model = it as OpenAddOnRecommendationModel?
                if (model != null &&
                    !ListUtils2.isEmpty(model.items) &&
                    !model.headerTitle.isNullOrEmpty()
                ) {
                    // Add-on recommendations open only for a model with items and a header title,
                    // 100 ms after posting; with no main handler, nothing opens.
                    fragment.mainHandler?.postDelayed({
                        fragment.openAddOnsRecommendation(model)
                    }, 100)
                }
            }
        }
    }
}
