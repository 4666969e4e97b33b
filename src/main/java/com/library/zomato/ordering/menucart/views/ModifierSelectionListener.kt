/*
 * Forwards item checks from multi-select view holders to the customization fragment as group
 * impressions. It passes on the group, the position and the optional modifier config map, along
 * with the checkbox button type.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseManyViewHolder

class ModifierSelectionListener(
    val fragment: MenuCustomizationFragment
) : ChooseManyViewHolder.ChooseManyListener {
    override fun onItemChecked(
        group: ZMenuGroup,
        position: Int,
        map: HashMap<String, ModifierItemConfigData>?
    ) {
        // The map may be null and is forwarded unchanged.
        fragment.trackGroupImpression(group, position, map, CustomizationSelectionButtonType.CHECKBOX)
    }

}
