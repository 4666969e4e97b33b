/*
 * Wraps a list of rows with optional pagination so it satisfies PaginatedData.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CuratedDataHolder(val itemList: List<UniversalRvData> = arrayListOf(), override val pagination: Pagination? = null) : PaginatedData {
    /**
     * Returns itemList itself, so both names refer to one list, which is empty when the default is
     * used.
     */
    override val dataList: List<UniversalRvData>
        get() = itemList
}
