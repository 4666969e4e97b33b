/*
 * Gson type token whose captured generic type is BaseAPIData, for deserialization.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.reflect.TypeToken

class BaseApiDataAltTypeToken : TypeToken<BaseAPIData>()
