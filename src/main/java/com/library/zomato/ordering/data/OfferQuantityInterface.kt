/*
 * Exposes a nullable quantity limit for implementing offer types.
 */
package com.library.zomato.ordering.data

interface OfferQuantityInterface {
    val quantityLimit: Int?
}
