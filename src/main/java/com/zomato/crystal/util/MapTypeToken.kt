package com.zomato.crystal.util

import com.google.gson.reflect.TypeToken

/**
 * Keeps Map<String, String> visible to Gson at runtime, for form bodies sent as JSON strings.
 */
class MapTypeToken : TypeToken<Map<String, String>>()
