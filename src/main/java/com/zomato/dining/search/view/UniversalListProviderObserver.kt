/*
 * For each non-null attachable, posts an ItemAdapterRunnable to the list container so that it runs
 * later on the UI thread.
 */
package com.zomato.dining.search.view

import com.zomato.ui.lib.data.interfaces.AdapterAttachable

// AdapterAttachable -> Unit
private class UniversalListProviderObserver(val fragment: DiningSearchV14Fragment) : (AdapterAttachable?) -> Unit {
    override operator fun invoke(attachable: AdapterAttachable?) {
        fragment.listContainer?.post(ItemAdapterRunnable(attachable ?: return, fragment))
    }
}
