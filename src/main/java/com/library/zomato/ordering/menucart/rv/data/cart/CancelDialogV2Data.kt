/*
 * Serializable holder for the second cancel popup: its popup data, a source string and a
 * MenuTracker for cancel taps.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import java.io.Serializable

data class CancelDialogV2Data (
    var popupData: OrderPlacePopupData? = null,
    var source: String? = null,
    var cancelTapTrackHelper: MenuTracker? = null
): Serializable
