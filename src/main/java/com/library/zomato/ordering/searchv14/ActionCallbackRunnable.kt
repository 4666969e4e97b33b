/*
 * Runnable that, when run, hands the fragment's adapter to the given AdapterAttachable callback
 * via attachAdapter.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.data.interfaces.AdapterAttachable

class ActionCallbackRunnable(
    val callback: AdapterAttachable,
    val fragment: SearchV14Fragment
) : Runnable {
    override fun run() {
        fragment.run {
            callback.attachAdapter(adapter)
        }
    }
}
