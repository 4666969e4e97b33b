/*
 * Builds a new CartViewModel on each get() call, wiring in the cart and payment repositories from
 * RepositoryHolder and the given snippet interaction handler.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.base.cart.RepositoryHolder
import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel

class CartViewModelFactory(val snippetInteraction: CartSnippetInteraction): Supplier<CartViewModel> {
    override fun get(): CartViewModel {
        return CartViewModel(RepositoryHolder.cartRepository, RepositoryHolder.paymentRepository,
            snippetInteraction)
    }
}
