package com.library.zomato.ordering.menucart.repo

open class CartRepoImpl(delegate: MenuCartRepository2) : CartRepo, MenuCartRepository2 by delegate {

    /**
     * Final and empty, so subclasses cannot override it and nothing is forwarded to the delegate.
     */
    final override fun clearCart() {
        // Nothing to do
    }
}
