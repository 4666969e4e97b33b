/*
 * Lets any implementing type expose a nullable minimum order value.
 */
package com.library.zomato.ordering.data

interface MinOrderOffer {
    val minOrder: Int?
}
