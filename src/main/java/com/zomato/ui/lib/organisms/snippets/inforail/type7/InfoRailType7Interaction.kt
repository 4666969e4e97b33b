/*
 * Callbacks through which the type 7 info rail reports taps on its restaurant card and its button,
 * passing data that may be null.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type7

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

interface InfoRailType7Interaction {
    fun onInfoRailType7BottomViewClick(cardData: V2RestaurantCardDataType4?)
    fun onInfoType7ButtonClicked(buttonData: ButtonData?)
}
