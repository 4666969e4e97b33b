/*
 * Two order history modes, each holding the lowercase code it carries.
 */
package com.library.zomato.ordering.order.history

enum class OrderHistoryType(
    val type: String,
) {
    FAVORITES("favorite"),
    ALL("all"),
}
