/*
 * Bundles a gift's deeplink, recipient mobile number, sender name, message and user address, all
 * nullable, as an ActionData value.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.zomato.ui.atomiclib.data.action.ActionData

class GiftAddressActionData(
    val deeplink: String?,
    val recipientMobileNumber: String?,
    val senderName: String?,
    val message: String?,
    val address: UserAddress?
) : ActionData
