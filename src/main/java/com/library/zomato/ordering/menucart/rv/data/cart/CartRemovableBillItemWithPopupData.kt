/*
 * Holds one removable bill row in the cart list: title and cost text with their colours, a remove
 * label and its colour, whether the item is added, an optional popup and a background colour.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CartRemovableBillItemWithPopupData(
        @Expose val title: String,
        @Expose val cost: String,
        @Expose val titleColor: Int,
        @Expose val costColor: Int,
        @Expose val removeText: String,
        @Expose val actionTextColor: Int,
        @Expose override val billItemType: String,
        @Expose val added: Boolean,
        @Expose val popupObject: PopupObject?,
        @Expose val bgColor: Int,
        var showDash: Boolean = false,
        override val resId: String?,
        override var topRadius: Float? = null,
        override var bottomRadius: Float? = null
) : BaseCartBillItemData, UniversalRvData
