package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * Hands the fragment's list adapter to the provider once the container's pending layout has run;
 * a null provider does nothing.
 */
internal class UniversalListPostRunnable(
    private val provider: AdapterAttachable?,
    private val fragment: SearchV14Fragment
) : Runnable {
    override fun run() {
        provider?.attachAdapter(fragment.adapter)
    }
}
