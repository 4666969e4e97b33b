/*
 * Gson type token describing Map<String, Any?> for generic deserialization.
 */
package com.application.zomato.location.address.activity

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeToken : TypeToken<Map<String, Any?>>()
