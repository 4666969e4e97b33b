/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

internal object EmptySharedPrefUpdateBlock : Function0<Unit> {
    override fun invoke() {}
}
