/*
 * Forwards a choose-one selection to the customization fragment's impression tracking and tags it
 * as a radio-button selection, passing the group, position and config map through unchanged.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneViewHolder
import java.util.HashMap

class RadioButtonSelectionListener(private val fragment : MenuCustomizationFragment) : ChooseOneViewHolder.ChooseOneListener {
    override fun onCustomisationSelected(group: ZMenuGroup, position: Int, map: HashMap<String, ModifierItemConfigData>?) {
        fragment.trackGroupImpression(group, position, map, CustomizationSelectionButtonType.RADIOBUTTON)
    }

}
