/*
 * Splits a plan list into as many as three child SearchItemViewModels, one for each of the leading
 * plans, and serves as their PlanItemInteraction. setItem stores the PlanListRvData and builds
 * each child with its position and a selected flag taken from selectedIndex. It then refreshes its
 * own bindings. A tap on a child returns through onItemSelected.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.data.PlanSectionItem
import com.application.zomato.red.screens.search.recyclerview.PlanListRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SearchSectionViewModel(interaction: PlanListInteraction?) : ItemViewModel(), SearchItemViewModel.PlanItemInteraction {

    private var primaryPlan: PlanSectionItem? = null
    private var secondaryPlan: PlanSectionItem? = null
    private var tertiaryPlan: PlanSectionItem? = null

    var primaryVM: SearchItemViewModel? = null
    var secondaryVM: SearchItemViewModel? = null
    var tertiaryVM: SearchItemViewModel? = null

    var listData = PlanListRvData(ArrayList(), 0)
        private set

    /**
     * Only writes the index into listData; the children's selected flags are set only when setItem
     * builds them.
     */
    override fun onItemSelected(index: Int) {
        listData.selectedIndex = index
    }

    override fun setItem(item: Any?) {
        (item as? PlanListRvData)?.let { data ->
            listData = data

            // Entries past position 2 are not read, and a shorter list keeps child view models
            // from an earlier call. For example, a list of two with selectedIndex 1 gives an
            // unselected primary and a selected secondary, while tertiaryVM stays as it was.
            val size = data.data.size
            if (size >= 1) {
                primaryPlan = data.data[0]
                primaryPlan?.let {
                    primaryVM = SearchItemViewModel(data.selectedIndex == 0, 0, this)
                    primaryVM?.apply {
                        planItem = it
                        notifyChange()
                    }
                }
            }
            if (size >= 2) {
                secondaryPlan = data.data[1]
                secondaryPlan?.let {
                    secondaryVM = SearchItemViewModel(data.selectedIndex == 1, 1, this)
                    secondaryVM?.apply {
                        planItem = it
                        notifyChange()
                    }
                }
            }
            if (size >= 3) {
                tertiaryPlan = data.data[2]
                tertiaryPlan?.let {
                    tertiaryVM = SearchItemViewModel(data.selectedIndex == 2, 2, this)
                    tertiaryVM?.apply {
                        planItem = it
                        notifyChange()
                    }
                }
            }
            notifyChange()
        }

    }

    interface PlanListInteraction {
        fun onPlanListChanged()
    }
}
