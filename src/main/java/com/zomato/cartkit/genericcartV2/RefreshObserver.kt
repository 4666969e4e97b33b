/*
 * Any emission, whatever the map holds and even null, makes the view model refetch the cart with
 * true.
 */
package com.zomato.cartkit.genericcartV2

import kotlin.jvm.functions.Function1

internal class RefreshObserver(private val cartFragment: GenericCartFragment) :
    Function1<Map<String, String>?, Unit> {
    override fun invoke(map: Map<String, String>?) {
        cartFragment.genericCartViewModel.fetchCart(true)
    }
}
