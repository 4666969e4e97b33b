/*
 * Names three dynamic menu kinds, each paired with its string code.
 */
package com.library.zomato.ordering.data

enum class DynamicMenuType(val type: String) {
    IN_YOUR_CART("in_your_cart"),
    YOUR_LIKES("your_likes"),
    YOUR_FAVOURITES("your_favourites")
}
