package com.calvizo.calvizoCommonsKit.base.rv.interfaces

/**
 * A screen whose list is fetched with the parameters it supplies.
 */
interface RecyclerViewProvider : ApiParamsProvider
