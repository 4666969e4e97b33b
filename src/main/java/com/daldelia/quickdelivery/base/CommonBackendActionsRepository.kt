package com.daldelia.quickdelivery.base

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A paged repository of a screen: fetchData loads the first page and the response is turned into
 * list data by parseResponse. A request without parameters loads nothing.
 */
abstract class CommonBackendActionsRepository<T>(
    clazz: Class<T>,
    tag: String = "QuickDelivery"
) : BaseApiRepository<Any, T>(clazz, tag) {

    abstract suspend fun fetchData(params: ApiParams): Any?

    open fun parseResponse(data: Any): PaginatedData? = null

    open fun processResponse(value: Any): PaginatedData? = parseResponse(value)

    override suspend fun fetchWithParams(params: ApiParams?): Any? = params?.let { fetchData(it) }

    override fun toPaginatedData(item: Any): PaginatedData = processResponse(item) ?: EmptyPage

    private object EmptyPage : PaginatedData {
        override val dataList: List<UniversalRvData> = emptyList()
        override val pagination: Pagination? = null
    }
}
