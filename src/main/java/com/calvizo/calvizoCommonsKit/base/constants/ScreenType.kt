/*
 * Enumerates screen kinds, from feed and listings to cart, orders and payment, with OTHER as the
 * catch-all.
 */
package com.calvizo.calvizoCommonsKit.base.constants

enum class ScreenType {
    FEED,
    WIDGETIZED_LAYOUT,
    COLLECTION,
    PRODUCT_LISTING,
    SEARCH_LISTING,
    PRODUCT_DETAIL,
    CART,
    ORDER_HISTORY,
    ORDER_DETAIL,
    TRACK_ORDER,
    PAYMENT,
    WALLET,
    OTHER,
    SEARCH_ADDRESS,
    HOME_ACTIVITY,
}
