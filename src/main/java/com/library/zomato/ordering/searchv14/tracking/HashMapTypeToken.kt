/*
 * Captures the generic HashMap<String, Any> type so that Gson can decode JSON objects into it.
 */
package com.library.zomato.ordering.searchv14.tracking

import com.google.gson.reflect.TypeToken

internal class HashMapTypeToken : TypeToken<HashMap<String, Any>>()
