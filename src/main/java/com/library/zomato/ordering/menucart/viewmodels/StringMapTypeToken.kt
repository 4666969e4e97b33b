/*
 * Captures the generic type Map<String, String> so Gson can deserialize into it.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
