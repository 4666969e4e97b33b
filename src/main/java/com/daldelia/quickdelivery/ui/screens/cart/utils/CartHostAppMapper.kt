/*
 * Converts gifting data into cart request and action models without keeping any state.
 * createGiftFormData packs the gift flag and the recipient number, message and sender name into a
 * cart request's form data. buildGiftActionItem turns a BType115Meta's gift details and address
 * info into an ActionItemData whose action carries the gift fields and a UserAddress.
 */
package com.daldelia.quickdelivery.ui.screens.cart.utils

import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.daldelia.quickdelivery.ui.screens.cart.models.CartRequestBody
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftAddressActionData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.zomato.ui.atomiclib.data.action.ActionItemData

internal object CartHostAppMapper {

    fun createGiftFormData(
        isGiftCart: Boolean,
        giftingData: GiftingData?
    ): CartRequestBody.FormData {
        // Each input is wrapped even when its source is null, so the form always has all three
        // input entries and only their values may be null.
        return CartRequestBody.FormData(
            dataValidation = CartRequestBody.FormData.DataValidation(isGiftCart),
            recipientNumberDataInput = CartRequestBody.FormData.DataInput(giftingData?.contactData?.phoneNumber),
            messageDataInput = CartRequestBody.FormData.DataInput(giftingData?.messagaData?.message),
            senderNameDataInput = CartRequestBody.FormData.DataInput(giftingData?.messagaData?.senderName)
        )
    }

    fun buildGiftActionItem(gifDetails: BType115Meta?): ActionItemData? {
        // Returns null when the meta or its gift details are missing; missing address info alone
        // still produces an item, with a placeholder address.
        return gifDetails?.giftDetails?.let { giftingData ->
            ActionItemData(
                actionData = GiftAddressActionData(
                    deeplink = giftingData.pageUrl,
                    recipientMobileNumber = giftingData.recipientMobileNumber,
                    senderName = giftingData.senderName,
                    message = giftingData.message,
                    address = gifDetails.addressInfo.let {
                        // Missing values fall back to id -1 and coordinates 0.0; the display
                        // address joins only the non-null line1, line2, landmark and city, so
                        // line1 "12 Main St" and city "Pune" give "12 Main St, Pune".
                        UserAddress(
                            addressId = it?.id?.toInt() ?: -1,
                            location = LocationDetails(
                                latitude = it?.latitude ?: 0.0,
                                longitude = it?.longitude ?: 0.0,
                                address = listOfNotNull(
                                    it?.line1,
                                    it?.line2,
                                    it?.landmark,
                                    it?.city
                                ).joinToString(", ")
                            ),
                            tag = it?.label,
                            line1 = it?.line1,
                            line2 = it?.line2,
                            name = it?.name
                        )
                    }
                )
            )
        }
    }
}
