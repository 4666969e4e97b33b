/*
 * Forwards group actions from multi-select section view holders to the customization fragment,
 * which records them as group impressions tagged with the checkbox button type.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseManySectionVH

class ChooseManyCheckboxListener(
    val fragment: MenuCustomizationFragment
) : ChooseManySectionVH.GroupActionListener {
    override fun onGroupAction(group: ZMenuGroup, position: Int) {
        // No modifier map is passed here, unlike in ModifierSelectionListener.
        fragment.trackGroupImpression(group, position, groupSelectionButtonType = CustomizationSelectionButtonType.CHECKBOX)
    }
}
