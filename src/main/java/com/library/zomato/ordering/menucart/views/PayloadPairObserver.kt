/*
 * Notifies the adapter that the row at first changed, passing second as the payload.
 */
package com.library.zomato.ordering.menucart.views

internal class PayloadPairObserver(private val owner: MenuTabFragment) : (Pair<Int, Boolean>) -> Unit {
    override fun invoke(it: Pair<Int, Boolean>) {
        owner.adapter?.notifyItemChanged(it.first, it.second)
    }
}
