package com.zomato.android.zcommons.zStories.data

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * What a story page needs to fetch one story: its id, the postback params or deeplink params for
 * the call, the collection once it is known, and the API to call.
 */
data class ZStoryPiggybackData(
    val position: Int = 0,
    var storyId: String? = "",
    val postBackParams: String? = null,
    val deeplinkParamsMap: HashMap<String, Any?>? = null,
    var lockDownStoryData: ZStoriesCollectionData? = null,
    val apiCallActionData: ApiCallActionData? = null
) : Serializable
