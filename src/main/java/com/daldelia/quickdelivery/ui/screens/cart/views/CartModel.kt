/*
 * A serializable cart page model with optional cart and product ids whose screen class is
 * CartActivity.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import java.io.Serializable

data class CartModel(
    val cartId: String? = null,
    var productIds: String? = null
) : Serializable,
    QDPageModel {
    override fun getClazz(): Class<*> {
        return CartActivity::class.java
    }
}
