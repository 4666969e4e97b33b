/*
 * Gson type token describing ZStoriesCollectionData for parsing that keeps its generic type.
 */
package com.zomato.android.zcommons.zStories

import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData

class ZStoriesCollectionTypeToken: TypeToken<ZStoriesCollectionData>()
