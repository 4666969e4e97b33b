/*
 * Gson type token capturing nullable ZStoryType1Data for generic-aware deserialization.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.reflect.TypeToken

class ZStoryType1DataTypeToken : TypeToken<ZStoryType1Data?>()
