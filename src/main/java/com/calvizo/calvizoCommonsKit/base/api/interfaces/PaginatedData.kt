/*
 * One loaded page: recycler rows plus optional Pagination for fetching more.
 */
package com.calvizo.calvizoCommonsKit.base.api.interfaces

import com.calvizo.calvizoCommonsKit.models.Pagination
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface PaginatedData {
    val dataList: List<UniversalRvData>
    val pagination: Pagination?
}
