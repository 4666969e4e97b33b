package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.library.zomato.ordering.data.NonAvailableOrderItem
import java.io.Serializable

/**
 * The dialog about cart items that are no longer available. code is the kind of dialog and
 * actions the buttons it offers; itemsNotAvailable are the items concerned.
 */
class CartNonAvailableDialogData(
    val resId: Int,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    proceedCtaButtonText: String?,
    cancelCtaButtonText: String?,
    errorType: Int,
    val actions: List<ButtonDataWithActionType>?
) : Serializable {
    val positiveButtonText: String? = proceedCtaButtonText
    val negativeButtonText: String? = cancelCtaButtonText
    val code: Int = errorType
    var itemsNotAvailable: List<NonAvailableOrderItem.Container>? = null
}
