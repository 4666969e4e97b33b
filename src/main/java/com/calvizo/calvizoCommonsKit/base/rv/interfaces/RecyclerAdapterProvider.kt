package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Owns a list's adapter and sets the list up on init.
 */
interface RecyclerAdapterProvider {
    fun getUniversalAdapter(): UniversalAdapter

    fun getAdapter(): UniversalAdapter = getUniversalAdapter()

    fun init()
}
