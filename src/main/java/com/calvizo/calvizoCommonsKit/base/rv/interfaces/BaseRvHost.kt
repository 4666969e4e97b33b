package com.calvizo.calvizoCommonsKit.base.rv.interfaces

/**
 * A screen hosting a kit list, which supplies the parameters of the list's page request.
 */
interface BaseRvHost : ApiParamsProvider
