package com.zomato.crystal.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Gives the snippets a crystal list currently shows.
 */
interface CrystalSnippetDataProvider {
    fun getData(): List<UniversalRvData>
}
