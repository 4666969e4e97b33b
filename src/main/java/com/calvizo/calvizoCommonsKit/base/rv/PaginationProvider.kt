package com.calvizo.calvizoCommonsKit.base.rv

/**
 * The pagination contract of the kit's lists.
 */
typealias PaginationProvider = com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationProvider
