package com.daldelia.quickdelivery.ui.utils

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * The cart row for this product under the given merchant.
 */
fun Product.toCartItem(merchantId: Int?): CartItem = createCartItem(merchantId)
