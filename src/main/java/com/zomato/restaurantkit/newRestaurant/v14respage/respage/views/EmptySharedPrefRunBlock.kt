/*
 * A single shared no-argument callback whose invocation does nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

internal object EmptySharedPrefRunBlock : Function0<Unit> {
    override fun invoke() {}
}
