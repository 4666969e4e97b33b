/*
 * Gson type token capturing nullable ZStoryType4Data for generic-aware deserialization.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.reflect.TypeToken

class ZStoryType4DataTypeToken : TypeToken<ZStoryType4Data?>()
