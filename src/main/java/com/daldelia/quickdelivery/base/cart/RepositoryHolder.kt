/*
 * Holds one shared cart repository and one shared payment repository, both created on the object's
 * first access.
 */
package com.daldelia.quickdelivery.base.cart

import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import com.daldelia.quickdelivery.ui.screens.cart.CartRepository

object RepositoryHolder {
    val cartRepository: CartRepository = CartRepository()
    val paymentRepository: PaymentRepository = PaymentRepository()
}
