/*
 * Relays taps on an InfoRailType3 view to the cart's action handler, which gets the clicked
 * ActionItemData through handleClickAction; the tracking argument is not passed on.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.dining.zomatoPayV3.ZomatoPayViewContract
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View

class CartInfoRailClickListener(val actionHandler: ZomatoPayViewContract) : InfoRailType3View.InfoRailType3InteractionListener {
    override fun onInfoRailType3Clicked(data: ActionItemData?, tracking: ClickTrackable?) {
        actionHandler.handleClickAction(data)
    }
}
