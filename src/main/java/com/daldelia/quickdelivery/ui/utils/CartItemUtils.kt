/*
 * Lets Java code build the cart row of a product under a merchant through one static call.
 */
package com.daldelia.quickdelivery.ui.utils

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.service.database.cart.CartItem

object CartItemUtils {

    @JvmStatic
    fun createCartItem(product: Product, merchantId: Int?): CartItem = product.createCartItem(merchantId)
}
