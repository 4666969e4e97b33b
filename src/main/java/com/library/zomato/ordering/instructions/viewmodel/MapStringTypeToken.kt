/*
 * Captures the generic type Map<String, String> so Gson can deserialize JSON objects into
 * string-to-string maps.
 */
package com.library.zomato.ordering.instructions.viewmodel

import com.google.gson.reflect.TypeToken

class MapStringTypeToken : TypeToken<Map<String, String>>()
