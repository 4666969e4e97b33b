/*
 * Toggles a customisation header's favourite mark when its callback runs. For a logged-in user it
 * flips the state between marked and unmarked, refreshes the bookmark icon, tells the social
 * listener and redraws the header row; otherwise the login flow opens and the state is left as it
 * was.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.Callback
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.ui.android.utils.CommonLib
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.loginless.UserLoggedInAction

class MenuCustomisationFavouriteListener (
    val fragment: BaseMenuCustomizationFragment,
    val headerData: MenuCustomisationHeaderData,
    val position: Int
) : Callback {
    override fun execute() {
        fragment.run {
            if (CommonLib.isUserLoggedIn()) {
                headerData.state = if (headerData.state == ToggleState.STATE_MARKED) ToggleState.STATE_UNMARKED else ToggleState.STATE_MARKED
                updateBookmarkIcon(headerData.state, true)
                socialButtonListener.onFavoriteToggled(position, headerData.favButton)
                // Qualified so that the listener's own position is used rather than a same-named
                // member the fragment receiver could supply; headerData goes along as the change
                // payload.
                adapter.notifyItemChanged(this@MenuCustomisationFavouriteListener.position, headerData)
            } else {
                ZUtil.openLoginFlow(activity, UserLoggedInAction.CUSTOM)
            }
        }
    }
}
