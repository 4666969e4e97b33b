/*
 * Handles add and remove taps on image customisation cards that sit in a horizontal list inside
 * the customisation fragment. Adding keeps one selection per list. It deselects another selected
 * item from the same list, then selects the tapped item through the view model, records tracking
 * for both, and refreshes the repository's selected item. Removing records in the view model's
 * image1GroupSelections map which card of the list was tapped.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationWithImageViewHolder
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuCustomisationGroupListener(
    private val fragment: MenuCustomizationFragment
) : CustomisationWithImageViewHolder.CustomisationWithImageCommunicator {

    override fun onAddClicked(data: MenuCustomisationGroupTemplateWithImage1Data) {
        var alreadySelectedItem: ZMenuItem? = null
        val pair = fragment.run { this.getHorizontalListForItem(data) }
        pair?.second?.let { universalDataList ->
            (universalDataList as? List<UniversalRvData>)?.forEach { item ->
                (item as? MenuCustomisationGroupTemplateWithImage1Data)?.let {
                    it.zMenuItem?.let { zMenuItem ->
                        if (zMenuItem.isSelected && zMenuItem.id != data.zMenuItem.id) {
                            alreadySelectedItem = zMenuItem
                        }
                    }
                }
            }
        }
        alreadySelectedItem?.let { itemToUnselect ->
            fragment.run {
                getCustomisationViewModel()?.deselectItem(itemToUnselect)
                selectItemTracking(
                    item = itemToUnselect,
                    group = data.group,
                    isSelected = false,
                    deselectAll = true
                )
            }
        }

        fragment.run {
            getCustomisationViewModel()?.run { hasUserChanged = true }
        }
        fragment.run {
            getCustomisationViewModel()?.selectItem(data.zMenuItem)
            selectItemTracking(
                item = data.zMenuItem,
                group = data.group,
                isSelected = true,
                deselectAll = true
            )

            fragment.getCustomisationViewModel()?.repository?.refreshSelectedItem()
        }
    }

    override fun onRemoveClicked(data: MenuCustomisationGroupTemplateWithImage1Data) {
        // put returns the old value, so a card already in the map is set to true and the method
        // stops; a missing key or a null map carries on.
        if (fragment.getCustomisationViewModel()?.image1GroupSelections?.put(data, true) != null) {
            return
        }

        fragment.run {
            // Replacing the map drops entries kept for other lists. Example: with nothing
            // recorded, a tap on A in list A, B, C ends as A true, B false, C false; a later tap
            // on B finds false already there and only sets B to true.
            getCustomisationViewModel()?.image1GroupSelections = HashMap()

            val pair = fragment.run { this.getHorizontalListForItem(data) }
            pair?.second?.let { universalDataList ->
                (universalDataList as? List<UniversalRvData>)?.forEach { item ->
                    (item as? MenuCustomisationGroupTemplateWithImage1Data)?.let {
                        getCustomisationViewModel()?.image1GroupSelections?.put(it, false)
                    }
                }
            }

            getCustomisationViewModel()?.image1GroupSelections?.put(data, true)
        }
    }
}
