/*
 * Handles a choice in the popup radio dropdown: it marks only the chosen item as selected, closes
 * the popup and shows that item's title on the snippet's right button.
 */
package com.zomato.ui.lib.data.connectingLink

import android.widget.PopupWindow

import com.application.zomato.R
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

class ConnectingLinkDropdownListener (
    val dropdownObject: ConnectingLinkType1RadioDropdownObject,
    val popupWindow: PopupWindow,
    val snippet: ZConnectingLinkSnippetType1
) : SushiRadioGroupLayout.StatusCallback {

    override fun onCheckedChanged(group: SushiRadioGroupLayout, groupPosition: Int, state: Boolean) {
        dropdownObject.items?.forEach { it.isSelected = false }
        // If nothing comes back for this position, every flag stays cleared and the button text
        // below is set to null.
        val item = ListUtils.getOrNull(groupPosition, dropdownObject.items)
        item?.run {
            isSelected = true
        }
        popupWindow.dismiss()
        snippet.data?.rightButtonData?.text = item?.titleData?.text
        snippet.rightButton.compoundDrawablePadding = ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano, snippet.context)
        // The new text is written into the snippet's data, so the button must be rebound with that
        // data to show it.
        snippet.rightButton.setButtonData(snippet.data?.rightButtonData)
    }
}
