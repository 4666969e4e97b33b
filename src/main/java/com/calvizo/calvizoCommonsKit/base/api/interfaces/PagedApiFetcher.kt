/*
 * Suspend loads of a result T: the first page from optional ApiParams, and each following page
 * from a Pagination.
 */
package com.calvizo.calvizoCommonsKit.base.api.interfaces

import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.Pagination

interface PagedApiFetcher<T> {
    suspend fun fetchWithParams(params: ApiParams?): T?
    suspend fun fetchNextPage(pagination: Pagination): T?
}
