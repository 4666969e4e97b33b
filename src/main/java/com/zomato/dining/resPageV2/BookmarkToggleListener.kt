/*
 * Reacts to a bookmark toggle in a snippet by restyling the fragment's action button and
 * forwarding the new toggle state to the shared communicator. It then resets the button's text
 * colour when the toggle data held at construction is not selected. It reads the fragment's
 * actionButton, selectedIndex, defaultColor and lastPosition, so those must be set before a toggle
 * fires.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class BookmarkToggleListener(
    val fragment: ResPageV2Fragment,
    val toggleData: ToggleButtonData
) : SnippetInteraction2 {
    override fun onToggleInteracted(
        toggleTypeData: ToggleButtonData?,
        clickSource: String
    ) {
        // A null toggle payload makes the whole call do nothing.
        toggleTypeData?.let {
            // The button's look follows the incoming isSelected value, with the red and white
            // colours handed to the helper.
            SnippetHelper.updateToggleState(
                fragment.actionButton,
                it.isSelected,
                "bookmark",
                ResourceUtils.getColor(R.color.sushi_red_600),
                ResourceUtils.getColor(R.color.sushi_white)
            )
            CommonsHolder.communicator.updateToggleButton(
                toggleTypeData, clickSource
            )
            // This check reads the constructor's toggleData, not the incoming toggleTypeData. When
            // it is unselected, index 1 restores defaultColor and any other index passes
            // lastPosition as the colour.
            if (fragment.selectedIndex == 1 && !toggleData.isSelected) {
                fragment.actionButton?.setTextColor(fragment.defaultColor)
            } else if (!toggleData.isSelected) {
                fragment.actionButton?.setTextColor(fragment.lastPosition)
            }
        }
    }

}
