/*
 * Lets unrelated types share one nullable itemLimit property.
 */
package com.library.zomato.ordering.data

interface ItemLimitOffer {
    val itemLimit: Int?
}
