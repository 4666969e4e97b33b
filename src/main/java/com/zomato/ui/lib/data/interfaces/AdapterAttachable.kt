/*
 * Contract for objects that can be handed a UniversalAdapter to work with.
 */
package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

interface AdapterAttachable {
    fun attachAdapter(adapter: UniversalAdapter)
}
