/*
 * Turns a fetched result T into list rows plus optional pagination.
 */
package com.calvizo.calvizoCommonsKit.base.api.interfaces

interface ApiRequestFactory<T> {
    fun toPaginatedData(item: T): PaginatedData
}
