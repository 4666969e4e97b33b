/*
 * Acts as one click listener for several screens, casting target to the class that matches type
 * and running that screen's close or action step. Types 0 to 2 dismiss a fragment, an activity
 * sheet or a bottom sheet. Type 3 tracks and runs the EDV primary or secondary action, and 4
 * forwards to the healthy meal listener. Every other value clears applied filters in the
 * quick-links sheet. A target of the wrong class for its type throws a ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.healthy.viewmodel.HealthyMealCustomisationViewModel
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.commons.helpers.TextHelper
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/*
    Click listener shared by several screens; the type picks the target and its action.
 */
class ViewClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as AddOnRecommendationFragment).apply {
                    // The sheet is dismissed before its optional dismiss listener is called.
                    dismiss()
                    onDismissListener?.invoke()
                }
            }
            1 -> {
                (target as BottomSheetHelperActivity).closeSheet()
            }

            2 -> {
                (target as CartActionBottomSheet).dismissIfDetached()
            }
            3 -> {
                val fragment = target as EDVFragment
                fragment.viewModel?.apply {
                    // Tracking uses tab 0 when none is set and false when the repository is
                    // missing. The primary action is taken when enabled, otherwise the secondary,
                    // and with neither only the tracking happens.
                    tracking?.trackEdvButtonClicked(currentSelectedTabLD.value ?: 0,
                            TextHelper.toNonNullString(reviewButtonVisibilityLD.value), repository?.isPickupFlow ?: false)
                    if (isPrimaryActionEnabled()) {
                        performPrimaryAction(true)
                    } else if (isSecondaryActionEnabled()) {
                        performSecondaryAction(getSecondaryActionData())
                    }
                }
            }
            4 -> {
                (target as HealthyMealCustomisationViewModel).interactionListener.onActionButtonClicked()
            }

            else -> {
                val simpleSearchClearListener = target as MenuFilterQuickLinksSheet
                simpleSearchClearListener.adapter?.let { it ->
                    val updatedItems = it.items
                    // Filter ids are collected from the current items before the loop below
                    // un-applies them, so the clear event reports what was active.
                    val updatedFilters = simpleSearchClearListener._viewModel.collectFilterIds(
                            simpleSearchClearListener._viewModel.collectAppliedFilterItems(updatedItems))
                    MenuTrackingImpl.trackFiltersCleared(simpleSearchClearListener._viewModel.selectedLabel, simpleSearchClearListener._viewModel.selectedKey
                            ?: "source_not_found", updatedFilters)
                    simpleSearchClearListener._viewModel.apply {
                        it.items?.withIndex()?.forEach { childIndexedValue ->
                            val data = childIndexedValue.value
                            // A row counts as a pill row only when it is both horizontal types and
                            // its first item is a pill. Each applied pill in it is set to not
                            // applied, and the scroll target becomes row to pill index; for
                            // example, an applied pill at 3 in row 2 gives (2, 3).
                            if (data is HorizontalRvData && data is HorizontalListData
                                    && ListUtils.getItemSafely(0, (data as HorizontalListData).horizontalListItems) is PillRenderer.PillData) {
                                (data as HorizontalRvData).horizontalListItems?.withIndex()
                                        ?.forEach { pillIndexedValue ->
                                            val filterObject = pillIndexedValue.value as UniversalRvData
                                            if (filterObject is PillRenderer.PillData) {
                                                val appliedFilter = filterObject.data as? FilterObject.FilterItem
                                                if (appliedFilter?.isApplied == true) {
                                                    val filterData = filterObject.data as? FilterObject.FilterItem
                                                    if (filterData?.isApplied == true) {
                                                        filterData.isApplied = false
                                                        scrollPositionLiveData.value = childIndexedValue.index to pillIndexedValue.index
                                                    }
                                                }
                                            }
                                        }
                            } else if (data is PillRenderer.PillData) {
                                // A pill sitting directly in the list uses -1 as its inner index.
                                // Because every cleared pill writes scrollPositionLiveData, the
                                // last one cleared is the value left.
                                val appliedFilter = data.data as? FilterObject.FilterItem
                                if (appliedFilter?.isApplied == true) {
                                    val filterData = data.data as? FilterObject.FilterItem
                                    if (filterData?.isApplied == true) {
                                        filterData.isApplied = false
                                        scrollPositionLiveData.value = childIndexedValue.index to -1
                                    }
                                }
                            }

                        }
                    }

                    // The communicator gets the selected key, or source_not_found when it is null.
                    simpleSearchClearListener.communicator?.onSearchTextCleared(simpleSearchClearListener._viewModel.selectedKey
                            ?: "source_not_found")

                }

                // The sheet is dismissed even when the adapter is null and nothing was cleared.
                simpleSearchClearListener.dismiss()
            }
        }
    }
}
