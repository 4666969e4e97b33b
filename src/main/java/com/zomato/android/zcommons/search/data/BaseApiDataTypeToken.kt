/*
 * Gson type token that captures BaseAPIData as a runtime Type.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.reflect.TypeToken

class BaseApiDataTypeToken : TypeToken<BaseAPIData>()
