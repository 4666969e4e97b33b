/*
 * Gson type token capturing nullable ZStoryType5Data for generic-aware deserialization.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.reflect.TypeToken

class ZStoryType5DataTypeToken : TypeToken<ZStoryType5Data?>()
