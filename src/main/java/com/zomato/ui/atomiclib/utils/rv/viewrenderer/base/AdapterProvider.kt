package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Gives access to the adapter of a nested list. Implementers override one of the three; the
 * others return the same adapter.
 */
interface AdapterProvider {
    fun provideAdapter(): UniversalAdapter = getUniversalAdapter()

    fun getUniversalAdapter(): UniversalAdapter = getAdapter()

    fun getAdapter(): UniversalAdapter = provideAdapter()
}
