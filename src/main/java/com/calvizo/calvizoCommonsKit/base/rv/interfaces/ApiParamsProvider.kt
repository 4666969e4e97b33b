package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.models.ApiParams

/**
 * Supplies the query parameters of a screen's page request.
 */
interface ApiParamsProvider {
    fun getApiParams(): ApiParams
}
