/*
 * Classifies where an address form was opened from by reducing a nullable LocationSearchSource to
 * one of four values, each carrying a lowercase string.
 */
package com.library.zomato.ordering.location.address.init

import com.zomato.android.locationkit.utils.LocationSearchSource

enum class AddressFormSource(val source: String) {
    HOME("home"),
    CART("cart"),
    ADDRESS_BOOK ("address_book"),
    NONE("none");

    companion object {
        /**
         * A null source, or any source not listed below, falls to NONE; both cart sources map to
         * CART.
         */
        fun fromSearchSource(source: LocationSearchSource?): AddressFormSource =
            when (source) {
                LocationSearchSource.ADDRESS_BOOK -> ADDRESS_BOOK
                LocationSearchSource.ORDER_CART,
                LocationSearchSource.ORDER_CART_CHECKOUT -> CART
                LocationSearchSource.APP_HOME,
                LocationSearchSource.ORDER_HOME,
                LocationSearchSource.DINE_OUT-> HOME
                else -> NONE
            }
    }
}
