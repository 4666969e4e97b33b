/*
 * Names the HTTP methods that match the three FetchApiService calls.
 */
package com.calvizo.calvizoCommonsKit.base.api.models

enum class RequestMethodType {
    POST,
    GET,
    PATCH;
}
