/*
 * Callback for a customisation header's favourite button; a logged-out user only triggers
 * onLoginRequired, leaving the state, icon and position callback untouched.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.menucart.helpers.Callback
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.ui.android.utils.CommonLib

/*
   Toggles the header's marked state and reports it to the holder's listener.
*/
class FavButtonClickAction(
    val headerData: MenuCustomisationHeaderData,
    val holder: MenuCustomisationHeaderViewHolder
) : Callback {
    override fun execute() {
        if (CommonLib.isUserLoggedIn()) {
            headerData.state =
                if (headerData.state == ToggleState.STATE_MARKED) ToggleState.STATE_UNMARKED else ToggleState.STATE_MARKED
            // The icon follows the state just set, showing marked exactly when the new state is
            // STATE_MARKED.
            holder.bookmarkIcon.applyState(headerData.state == ToggleState.STATE_MARKED, true)
            holder.interaction.onSocialButtonPositionClicked(holder.adapterPosition, headerData.favButton)
        } else {
            holder.interaction.onLoginRequired()
        }
    }
}
