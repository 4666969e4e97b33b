/*
 * Runnable that attaches the fragment's adapter to the given AdapterAttachable, reading the
 * adapter when it runs rather than when it is built.
 */
package com.zomato.dining.search.view

import com.zomato.ui.lib.data.interfaces.AdapterAttachable

class ItemAdapterRunnable(
    val action: AdapterAttachable,
    val fragment: DiningSearchV14Fragment
) : Runnable {
    override fun run() {
        action.attachAdapter(fragment.adapter)
    }
}
