/*
 * Forwards each pair to updateTapToAdd, passing the Boolean first and the Int second.
 */
package com.library.zomato.ordering.menucart.views

internal class MenuSearchPairListener(
    private val fragment: MenuSearchFragment
) : Function1<Pair<Boolean, Int>, Unit> {
    override fun invoke(it: Pair<Boolean, Int>) {
        fragment.updateTapToAdd(it.first, it.second)
    }
}
