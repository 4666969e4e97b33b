/*
 * Posts a runnable carrying the provider and the fragment to the recycler container's queue; with
 * no container, nothing is posted.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.data.interfaces.AdapterAttachable

internal class UniversalListProviderObserver(private val fragment: SearchV14Fragment) :
    Function1<AdapterAttachable?, Unit> {
    override fun invoke(provider: AdapterAttachable?) {
        fragment.recyclerContainer?.post(UniversalListPostRunnable(provider, fragment))
    }
}
