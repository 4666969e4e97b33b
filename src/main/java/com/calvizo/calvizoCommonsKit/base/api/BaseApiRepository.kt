/*
 * Base for repositories that extend NetworkClient with a service class and a tag ("QuickDelivery"
 * by default) and implement both request interfaces; subclasses must still supply fetchWithParams
 * and toPaginatedData.
 */
package com.calvizo.calvizoCommonsKit.base.api

import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiRequestFactory
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.network.NetworkClient

abstract class BaseApiRepository<Fetcher, Service>(
    clazz: Class<Service>,
    TAG: String = "QuickDelivery",
) : NetworkClient<Service>(clazz, TAG), ApiRequestFactory<Fetcher>, PagedApiFetcher<Fetcher> {
    /**
     * This default returns null for every pagination, so subclasses that support paging must
     * override it.
     */
    override suspend fun fetchNextPage(pagination: Pagination): Fetcher? {
        // override from this class if supports next page
        return null
    }
}
