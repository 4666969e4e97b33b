/*
 * Handles taps in the customisation list: a section tap expands the section by inserting a
 * separator and the group's curated rows below it in the fragment's adapter, and a group tap
 * clears the group's selected items in the view model's repository, then recomputes price and
 * buttons.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionDataExpandCollapsePayload
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationSectionCallbacks
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

class MenuCustomisationGroupListener2(val fragment: MenuCustomizationFragment): CustomisationSectionCallbacks.CustomisationSectionCallback {
    override fun onSectionClicked(groupData: MenuCustomisationSectionData?) {
        if (groupData == null) return
        val menuGroup = groupData.menuGroup ?: return
        // The section is matched by menu group id, and a tap with no matching row returns.
        val groupPosition = fragment.adapter.items.indexOfFirst {
            it is MenuCustomisationSectionData && it.menuGroup?.id == menuGroup.id

        }.takeIf { it != -1 } ?: return

        val clickedData = CollectionUtils.safeGet(groupPosition, fragment.adapter.items) as? MenuCustomisationSectionData ?: return
        clickedData.apply {
            isCollapsed = false
            this.menuGroup?.isExpanded = true
            bottomRadius = 0f
        }
        // Payload true triggers a partial rebind of the header only; this happens even when no
        // view model is present and nothing is inserted below.
        fragment.adapter.notifyItemChanged(
            groupPosition,
            MenuCustomisationSectionDataExpandCollapsePayload(true)
        )

        // groupingIndex falls back to 0, and the parent item from the repository fills both parent
        // arguments of the curator.
        val rvData = fragment.currentViewModel?.let {
            val parentItemId = clickedData.parentItemId ?: ""
            val index = clickedData.groupingIndex ?: 0
            val parentItem = it.repository.findMenuItem(parentItemId, null)
            it.curator.curateDataForMenuGroup(menuGroup, it.repository, index, parentItem, parentItem)
        }

        (rvData?.first() as? RadiusProvider)?.bottomRadius = ViewUtils.dpToPx(16).toFloat()

        val separatorData = if(fragment.currentViewModel != null)
            MenuCustomisationViewModel.createLineSeparator(clickedData) else null

        // Separator goes right below the expanded section, followed by the group's items
        if (rvData != null && separatorData != null) {
            // Example: a section at 4 with 3 rows puts the separator at 5 and the rows at 6 to 8,
            // then notifies 4 insertions starting at 5.
            fragment.adapter.items.apply {
                add(groupPosition + 1, separatorData)
                addAll(groupPosition + 2, rvData)
                fragment.adapter.notifyItemRangeInserted(groupPosition + 1, rvData.size + 1)
            }
        }
    }

    override fun onMenuGroupClicked(group: ZMenuGroup?) {
        fragment.currentViewModel?.let { customisationViewModel ->
            with(customisationViewModel.repository) {

                // filter builds a separate list, so clearing flags inside the loop does not change
                // what is iterated; nested choices are cleared by deselectRecursively.
                group?.items?.filter { it.isSelected }?.let {
                    it.forEach { item ->
                        applyNutritionTotals(item, false)
                        item.setIsSelected(false)
                        selectedNameSlugs.remove(item.nameSlug)
                        MenuCartHelper.deselectRecursively(item)
                    }
                }

                // These run once, after all deselections; the !! requires selectedItemLiveData to
                // hold a value.
                refreshSelectedItem()
                updatePriceAndButtons(selectedItemLiveData.value!!)
            }
        }
    }
}
