/*
 * Labels each cart page load call with one of four kinds.
 */
package com.library.zomato.ordering.menucart.repo

enum class CartPageLoadCallType {
    EXPIRED,

    NOT_EXPIRED,

    CONCURRENT,

    CART_INTERACTION
}
