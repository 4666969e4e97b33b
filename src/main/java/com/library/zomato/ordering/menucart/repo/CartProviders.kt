package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.menucart.models.MenuCartInitModel

/**
 * Providers that [CartRepoImpl] reads while fetching the cart: the init model comes from the
 * menu-cart repository the cart delegates to, read each time so it follows that repository.
 */
class CartProviders(private val cartRepo: CartRepoImpl) {

    val menuCartInitModelProvider: MenuCartInitModel
        get() = cartRepo.menuCartRepo.initModel
}
