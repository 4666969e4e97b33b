/*
 * Lists the two checkout cart refresh kinds, FULL_PAGE and INDEXED.
 */
package com.library.zomato.ordering.dine.checkoutCart.data

enum class DineCheckoutRefreshTypes {
    FULL_PAGE,
    INDEXED
}
