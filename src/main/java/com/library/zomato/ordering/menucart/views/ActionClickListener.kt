/*
 * Handles one click by running an action chosen by the integer actionType, casting the fragment to
 * the class that action expects. Value 0 drives a customization screen's add button: it reports
 * and stops glow feedback, then either tracks the event or copies the selected item back and
 * clears the selection. Values 1 to 4 press back, dismiss conditionally, refresh a combo or
 * dismiss. Any other value treats the fragment as a repeat-customization sheet: it looks up the
 * matching order item in the cart, reopens customization, re-adds the item or posts a selection
 * result, then always completes and dismisses.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.data.CustomisationPageOpenActionType
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.logging.ExceptionLogger

/**
 * Click listener shared by [BaseMenuCustomizationFragment], [CartActionBottomSheet],
 * [EDVFragment], [EDVReviewFragment], [MenuFilterQuickLinksSheet] and
 * [RepeatCustomisationFragment]; [actionType] tells which one [fragment] is.
 */
class ActionClickListener(
    val fragment: BaseBottomSheetProviderFragment,
    val actionType: Int
) : View.OnClickListener {

    /**
     * Every cast here is unchecked, so the creator must pair actionType with the matching fragment
     * class or the click throws ClassCastException.
     */
    override fun onClick(v: View?) {

        when (actionType) {
            0 -> {

                (fragment as BaseMenuCustomizationFragment).let {
                    // Report Glow tap add clicks
                    if (it.lastShineTime != 0L && NitroClickFeedback.isInactiveDelayPassed(it.lastShineTime)) {
                        // Resetting lastShineTime to 0 sends the GlowTap event at most once per
                        // shine; the zero check above skips it when no shine was recorded.
                        it.lastShineTime = 0L
                        NitroClickFeedback.sendTrackingEvent(
                            "GlowTap",
                            "customization_add",
                            null,
                            NitroClickFeedback.repeatCount.toString(),
                            NitroClickFeedback.inactiveDelaySeconds.toString()
                        )
                    }
                    // Report customization_add clicks

                    NitroClickFeedback.stopGlow(
                        it.shineAnimator, "customization_add"
                    )

                    val customizationViewModel = it.viewModel
                    // A non-null cart title means the click is only tracked; a null title takes
                    // the branch that restores the selected item and clears the selection.
                    val tabId = customizationViewModel?.getCartTitle()

                    if (tabId != null) {
                        customizationViewModel?.trackEvent(
                            tabId,
                            "button"
                        )
                    } else {
                        // Any throwable from clone() or the ZMenuItem cast is logged and
                        // swallowed, so clearSelection still runs.
                        try {
                            if (customizationViewModel?.getSelectedMenuItem() != null) {
                                val pendingItem =
                                    customizationViewModel?.getSelectedMenuItem()
                                it.menuItem =
                                    pendingItem?.clone() as ZMenuItem
                            }
                        } catch (e: Throwable) {
                            ExceptionLogger.logException(e)
                        }
                        it.clearSelection()
                    }
                }
            }
            1 -> {
                (fragment as CartActionBottomSheet).activity?.onBackPressed()
            }
            2 -> {
                (fragment as EDVFragment).apply {
                    // Dismisses only when eligibility is explicitly false; a null view model
                    // leaves the sheet open, and isAdded keeps a detached fragment from being
                    // dismissed.
                    if (viewModel?.isEligible() == false && isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
            3 -> {
                (fragment as EDVReviewFragment).viewModel?.refreshCombo()
            }
            4 -> {
                (fragment as MenuFilterQuickLinksSheet).dismiss()
            }
            else -> {
                (fragment as RepeatCustomisationFragment).apply {
                    // A blank item id skips all cart work, but the second block below still calls
                    // onActionCompleted and dismisses.
                    if (customizationHelperData.itemId.isBlank()) {
                        return@apply
                    }
                    customisationViewModel?.apply {
                        // A null result means no matching order item was found, so nothing is
                        // added and the sheet still closes.
                        repo.getSameOrderItemCustomisationInCart(
                            customizationHelperData.uuid,
                            customizationHelperData.itemId,
                            repo.selectedItems
                        )?.apply {
                            // The branches are tested in order, so a partial-selection repeat wins
                            // over a cake item, and SELECT_ITEM mode is reached only when neither
                            // applies.
                            when {
                                isRepeatCustWithPartialSelection -> {
                                    // Points the helper data at the found item's uuid and sets
                                    // Repeat, so whoever observes openCustomisationEvent reopens
                                    // customization for that exact item.
                                    repo.customizationHelperData.uuid = this.uuid
                                    repo.customizationHelperData.customizationType =
                                        CustomizationType.Repeat
                                    openCustomisationEvent.value =
                                        repo.customizationHelperData
                                }
                                isCakeItem -> {
                                    val menuItem = repo.getMenuItem(
                                        item_id
                                    )
                                    // Builds a new item from the menu item, passes it with the
                                    // found order item to prefillSelection, then adds it to the
                                    // cart with count 1 and tracks it.
                                    val crustItem =
                                        ZMenuItem(menuItem, 1, true)
                                    MenuCartHelper.prefillSelection(this, crustItem, null)
                                    repo.addMenuItemInCart(crustItem,
                                        1
                                    )
                                    trackItemAdd(this, crustItem)
                                }
                                repo.customizationHelperData.customisationPageOpenActionType !=
                                    CustomisationPageOpenActionType.SELECT_ITEM -> {
                                    // Re-adds the found order item itself and tracks it against
                                    // the menu item looked up by its item_id.
                                    repo.addOrderItemInCart(this
                                    )
                                    trackItemAdd(
                                        this, repo.getMenuItem(
                                            item_id
                                        )
                                    )
                                }
                                else -> {
                                    // In SELECT_ITEM mode nothing is added to the cart; the found
                                    // item is posted with count 1 and the request id so the
                                    // requester can match the result.
                                    selectResult.value = CustomiseItemSelectResultModel(
                                        null,
                                        1, false,
                                        this,
                                        repo.customizationHelperData.uniqueSelectionRequestId
                                    )
                                }
                            }
                        }
                    }
                }

                (fragment as RepeatCustomisationFragment).apply {
                    // Runs on every path, including the blank-id return, so completion is always
                    // reported before closing.
                    onActionCompleted()
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
