package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneViewHolder2

/**
 * Forwards radio-button selections in a customisation group to the owning fragment.
 */
class RadioSelectionListener(
    val fragment: MenuCustomizationFragment
) : ChooseOneViewHolder2.CustomisationListener {
    override fun onSelected(
        item: ZMenuGroup,
        position: Int
    ) {
        // The trailing 4 is passed through unchanged; its meaning is set by the fragment's
        // handler.
        MenuCustomizationFragment.onGroupSelectionChanged(
            this@RadioSelectionListener.fragment,
            item,
            position,
            CustomizationSelectionButtonType.RADIOBUTTON,
            4
        )
    }
}
