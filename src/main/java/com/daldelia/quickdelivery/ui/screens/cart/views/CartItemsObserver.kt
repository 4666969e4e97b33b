/*
 * Reacts to a change in the cart's snippet list by taking the adapter from the fragment's recycler
 * view and handing it to the fragment's adapter updater.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CartItemsObserver(val fragment: CartFragment): Observer<Any?> {

    override fun onChanged(value: Any?) {
        val homeSnippetData = value as List<UniversalRvData>
        // The recycler view is cast to RecyclerAdapterProvider, so a view that does not implement
        // it throws here.
        val adapter = (fragment.baseRvView as RecyclerAdapterProvider).getAdapter()
        fragment.adapterUpdater.attachAdapter(adapter)
    }
}
