/*
 * Toggles a dish's favourite mark from the customisation sheet when run as a Callback. A logged-in
 * user gets the new state drawn and sent to the fragment's favourite handler, while anyone else is
 * sent to the login flow and the state is left unchanged.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.Callback
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.zomato.ui.android.utils.CommonLib
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.loginless.UserLoggedInAction

class FavouriteToggleListener(
    val fragment: BaseMenuCustomizationFragment,
    val headerData: MenuCustomisationSmallHeaderData
) : Callback {

    override fun execute() {
        if (CommonLib.isLoggedIn()) {
            // A MARKED state becomes UNMARKED and any other state becomes MARKED; it is written
            // back first, so the icon update and the handler both see the new value.
            headerData.state =
                if (headerData.state == ToggleState.STATE_MARKED) ToggleState.STATE_UNMARKED else ToggleState.STATE_MARKED
            fragment.updateBookmarkIcon(headerData.state, true)
            BaseMenuCustomizationFragment.handleFavoriteToggle(fragment, headerData.state, headerData.favButton)
        } else {
            ZUtil.openLoginFlow(fragment.activity, UserLoggedInAction.CUSTOM)
        }
    }
}
