/*
 * Reports that a customisation group was shown, attaching for each of its items the JSON of the
 * texts of that item's visible tags taken from itemConfig, together with resId, the selection type
 * and the button type.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.tracking.MenuItemModifierGroupDetails

internal fun MenuCustomizationFragment.trackGroupImpression(
    group: ZMenuGroup,
    item: ZMenuItem,
    groupIndex: Int,
    typeOfButtonSelection: CustomizationSelectionButtonType,
    itemConfig: HashMap<String, ModifierItemConfigData>?
) {
    // With a null or empty itemConfig the map stays empty; otherwise every group item is put, and
    // an item missing from itemConfig gets toJson of null.
    val groupDetails = mutableMapOf<String, String?>().apply {
        (if (itemConfig.isNullOrEmpty()) null else group.items)?.forEach { groupItem ->
            put(
                groupItem.id,
                CommonsKitHelper.toJson(
                    itemConfig?.get(groupItem.id)?.visibleTags?.map { it.tagText?.text }
                )
            )
        }
    }
    customizationTracker.trackCustomizationGroupImpression(
        position = viewModel?.resId ?: -1,
        zMenuItem = item,
        zMenuGroup = group,
        groupIndex = groupIndex,
        wrapper = MenuItemModifierGroupDetails(groupDetails as Map<String, String>),
        fromPage = getChooseSelectionType(group, item),
        buttonType = typeOfButtonSelection
    )
}
