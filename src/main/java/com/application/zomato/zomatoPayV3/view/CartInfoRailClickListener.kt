/*
 * Forwards clicks on type 3 info rails to the cart view model, which shows an action dialog for
 * the clicked action data.
 */
package com.application.zomato.zomatoPayV3.view

import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View

class CartInfoRailClickListener(
    val actionHandler: ZomatoPayV3CartViewModel
): InfoRailType3View.InfoRailType3InteractionListener {
    override fun onInfoRailType3Clicked(actionData: ActionItemData?, tracker: ClickTrackable?) {
        // The tracker is ignored, and only the possibly null action data is passed on.
        actionHandler.showActionDialog(actionData)
    }
}
