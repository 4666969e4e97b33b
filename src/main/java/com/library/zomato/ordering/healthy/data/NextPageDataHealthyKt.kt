/*
 * Gives the item id at a position, or an empty string if there is none.
 */
@file:JvmName("NextPageDataHealthyKt")

package com.library.zomato.ordering.healthy.data

fun NextPageDataHealthy?.getItemId(pos: Int): String {
    return this?.menuItems?.takeIf { it.size > pos }?.get(pos)?.id ?: ""
}
