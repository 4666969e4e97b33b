package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The checkbox row for paying with the user's credits. When popupObject is set, ticking it shows
 * that popup instead of toggling at once.
 */
class CartCreditsData(
    val title: TextData? = null,
    var selected: Boolean = false,
    val popupObject: PopupObject? = null
) : UniversalRvData, Serializable
