/*
 * Describes an offer unlock popup. Only isAlertShown can change after construction.
 */
package com.library.zomato.ordering.menucart.viewmodels

data class OfferUnlockPopupData(
    val offerId: String?,
    val popupId: String?,
    val priority: Int = 0,
    val offerUnlockPopupType: String,
    var isAlertShown: Boolean = false
)
