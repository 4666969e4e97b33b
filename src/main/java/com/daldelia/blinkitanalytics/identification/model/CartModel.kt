/*
 * Holds one nullable, mutable cart identifier, which equality and copy use.
 */
package com.daldelia.blinkitanalytics.identification.model

data class CartModel(
    var cartId: String?
)
