package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Work to run on a list's adapter once the list is ready.
 */
interface AdapterCallback {
    fun execute(adapter: UniversalAdapter?)
}
