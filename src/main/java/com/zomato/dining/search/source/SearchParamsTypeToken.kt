/*
 * Gives Gson the full Map<String, Any?> type for parsing JSON objects.
 */
package com.zomato.dining.search.source

import com.google.gson.reflect.TypeToken

class SearchParamsTypeToken : TypeToken<Map<String, Any?>>()
