/*
 * Keeps single-choice selection within a horizontal list of customisation group items. Adding an
 * item first deselects whichever other item in the same list is selected. Removing an item marks
 * it true and its list siblings false in the view model's template1GroupSelections map.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.viewholders.DiningHeaderViewHolder

class MenuCustomisationSelectionListener(val fragment: MenuCustomizationFragment) :
        DiningHeaderViewHolder.CustomisationCommunicator {

    override fun onAddClicked(data: MenuCustomisationGroupTemplate1Data) {
        var zMenuItem: ZMenuItem? = null
        // Items are matched by id, so the clicked item is skipped. If several others are selected,
        // the last one in list order is the one deselected.
        fragment.getHorizontalListForItem(data)?.second?.forEach { rvData ->
            val customisationData = rvData as? MenuCustomisationGroupTemplate1Data
            customisationData?.zMenuItem?.apply {
                if (isSelected && id != data.zMenuItem.id) {
                    zMenuItem = this
                }
            }
        }

        zMenuItem?.apply {
            fragment.getCustomisationViewModel()?.deselectItem(this)
            //Item Removal
            fragment.selectItemTracking(this, data.group, false, true)
        }

        fragment.getCustomisationViewModel()?.hasUserChanged = true
        fragment.getCustomisationViewModel()?.lastClicked = data.zMenuItem

        //Item addition
        fragment.selectItemTracking(data.zMenuItem, data.group, true, true)

        fragment.getCustomisationViewModel()?.repository?.refreshSelectedItem()
    }

    override fun onRemoveClicked(data: MenuCustomisationGroupTemplate1Data) {
        // put returns the previous value, so a non-null result means data was already a key and
        // only its flag is set to true. A null result, which also comes back when the view model
        // or map is null, replaces the map and drops its earlier entries.
        if (fragment.getCustomisationViewModel()?.template1GroupSelections?.put(data, true) != null) {
            return
        } else {
            // Not tracked yet: start a fresh selection map
            fragment.getCustomisationViewModel()?.template1GroupSelections = HashMap()
        }

        fragment.getHorizontalListForItem(data)?.second?.forEach { rvData ->
            val customisationData = rvData as? MenuCustomisationGroupTemplate1Data
            customisationData?.apply {
                fragment.getCustomisationViewModel()?.template1GroupSelections?.put(customisationData, false)
            }
        }

        fragment.getCustomisationViewModel()?.template1GroupSelections?.put(data, true)
    }
}
