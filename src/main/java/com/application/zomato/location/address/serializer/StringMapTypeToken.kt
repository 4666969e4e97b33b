/*
 * Gson type token for Map<String, String>, used when writing "string_map" values.
 */
package com.application.zomato.location.address.serializer

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken: TypeToken<Map<String, String>>()
