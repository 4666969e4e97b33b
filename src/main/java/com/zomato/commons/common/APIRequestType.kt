package com.zomato.commons.common

/**
 * HTTP methods of API calls described by server data.
 */
enum class APIRequestType {
    GET,
    POST,
    PUT,
    DELETE
}
