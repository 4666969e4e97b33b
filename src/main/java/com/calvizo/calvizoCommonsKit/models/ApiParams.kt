/*
 * Optional path, query, body and URL parts of one API call.
 */
package com.calvizo.calvizoCommonsKit.models

data class ApiParams(
    val pathParamsMap: Map<String, String>? = null,
    val queryParamsMap: Map<String, String>? = null,
    val body: Any? = null,
    val url: String? = null
)
