package com.zomato.crystal.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Gives the snippets a crystal list currently shows; the communicators hand it out as the
 * crystal's data source.
 */
interface CrystalSnippetDataProvider : UniversalRvDataSource {
    override fun getData(): List<UniversalRvData>
}
