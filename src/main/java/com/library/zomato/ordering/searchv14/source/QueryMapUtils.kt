package com.library.zomato.ordering.searchv14.source

/**
 * Puts every entry of [params] into this query map, replacing values under the same key, so what is
 * merged later wins; null params change nothing.
 */
fun HashMap<String, Any?>.mergeQueryMap(params: Map<String, Any?>?) {
    params?.let { putAll(it) }
}
