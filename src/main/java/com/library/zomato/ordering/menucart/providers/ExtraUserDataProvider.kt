/*
 * Adapts an optional ExtraUserResData to the CartDataProvider.ExtraUserResDataProvider interface
 * by forwarding each getter to one field of it. When the constructor gets null, every getter
 * returns null instead of throwing, so callers must handle missing values.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

/**
 * Keeps no copies of its own, so each call reads the wrapped object's current field value.
 */
class ExtraUserDataProvider(private val extraUserResData: ExtraUserResData?) : CartDataProvider.ExtraUserResDataProvider {
    override fun getVendorID(): String? {
        return extraUserResData?.vendorID
    }

    override fun getRestaurantID(): String? {
        return extraUserResData?.resID
    }

    override fun getAddressID(): String? {
        return extraUserResData?.addressID
    }

    override fun getUserName(): String? {
        return extraUserResData?.userName
    }

    override fun getVenderAuthkey(): String? {
        return extraUserResData?.vendorAuthKey
    }

    override fun getSelectedContactId(): String? {
        return extraUserResData?.selectedContactId
    }

    override fun getUserPhone(): String? {
        return extraUserResData?.userPhone
    }
}
