/*
 * Reports a radio-button selection from ChooseOneViewHolder2 to MenuCustomizationFragment as a
 * group impression. The group and its position pass through unchanged, tagged with the RADIOBUTTON
 * selection type.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneViewHolder2

class RadioSelectionListener(
    val fragment: MenuCustomizationFragment
) : ChooseOneViewHolder2.CustomisationListener {
    override fun onSelected(
        item: ZMenuGroup,
        position: Int
    ) {
        // The tag-cart map is left at its default (mask 4 of the default call).
        this@RadioSelectionListener.fragment.trackGroupImpression(
            item,
            position,
            groupSelectionButtonType = CustomizationSelectionButtonType.RADIOBUTTON
        )
    }
}
