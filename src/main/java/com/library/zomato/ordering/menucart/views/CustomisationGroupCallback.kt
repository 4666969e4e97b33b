/*
 * Handles selection and clicks on image-style customisation options for a
 * MenuCustomizationFragment, keeping its view model's per-option selection map current,
 * deselecting the sibling chosen earlier in the same horizontal list, and tracking both.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomizationImageV2ViewHolder

class CustomisationGroupCallback(private val fragment: MenuCustomizationFragment) :
    MenuCustomizationImageV2ViewHolder.MenuCustomizationCommunicator {
    override fun onGroupSelectionChanged(data: MenuCustomizationGroupTemplateWithImageV2Data) {
       // put returns the previous value, so null means this option had no entry yet or no map
       // existed; the map is then rebuilt with every sibling set false and this option true.
       if (fragment.getCustomisationViewModel()?.imageV2GroupSelections?.put(data, true) == null) {
            fragment.getCustomisationViewModel()?.imageV2GroupSelections = HashMap()
            fragment.getHorizontalListForItem(data)?.second?.forEach {
                fragment.getCustomisationViewModel()?.imageV2GroupSelections?.put(
                    (it as? MenuCustomizationGroupTemplateWithImageV2Data) ?: return@forEach, false)
            }
           fragment.getCustomisationViewModel()?.imageV2GroupSelections?.put(data, true)
        }
    }

    override fun onGroupClicked(data: MenuCustomizationGroupTemplateWithImageV2Data) {
        var lastSelectedItem: ZMenuItem? = null
        // Scans the option's horizontal list for another selected item; if several are selected,
        // the last one found is the one deselected.
        fragment.getHorizontalListForItem(data)?.second?.forEach {
            val item =
                (it as? MenuCustomizationGroupTemplateWithImageV2Data)?.zMenuItem ?: return@forEach
            if (item.isSelected && item.id != data.zMenuItem.id) {
                lastSelectedItem = item
            }
        }
        lastSelectedItem?.let {
            fragment.getCustomisationViewModel()?.deselectItem(it)
            fragment.selectItemTracking(it, data.group, false, true)
        }
        // Only after the old choice is deselected is the new one marked as the user's last click
        // and refreshed through the repository.
        fragment.getCustomisationViewModel()?.hasUserChanged = true
        fragment.getCustomisationViewModel()?.lastClicked = data.zMenuItem
        fragment.selectItemTracking(data.zMenuItem, data.group, true, true)
        fragment.getCustomisationViewModel()?.repository?.refreshSelectedItem()
    }
}
