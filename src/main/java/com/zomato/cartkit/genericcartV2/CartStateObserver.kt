/*
 * Reacts only to the VisibilityChanged cart state, showing or hiding the recycler view; every
 * other state is ignored.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View

class CartStateObserver(private val fragment: GenericCartFragment) : (GenericCartViewModel.GenericCartViewState) -> Unit {
    override fun invoke(state: GenericCartViewModel.GenericCartViewState) {
        when (state) {
            is GenericCartViewModel.GenericCartViewState.VisibilityChanged -> {
                if (state.visible) {
                    fragment.binding?.recyclerView?.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden list takes up no layout space.
                    fragment.binding?.recyclerView?.visibility = View.GONE
                }
            }

            else -> {}
        }
    }
}
