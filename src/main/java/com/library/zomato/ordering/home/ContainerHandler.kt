/*
 * Hands an adapter callback to ViewUtils2.runAfterLayout on the recycler view, then runs it on the
 * list adapter only if the fragment is still added and its activity is neither finishing nor
 * destroyed.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.interfaces.AdapterCallback

internal class ContainerHandler(
    private val fragment: HomeListFragment
) : Function1<AdapterCallback, Unit> {

    override fun invoke(callback: AdapterCallback) {
        fragment.recyclerView?.let { container ->
            ViewUtils2.runAfterLayout(container, Runnable {
                if (!fragment.isAdded) return@Runnable
                fragment.activity?.apply {
                    if (isFinishing || isDestroyed) return@Runnable
                    callback.execute(fragment.getListAdapter())
                }
            })
        }
    }

}
