/*
 * Holds a Gson built for the communicator's user agent name when the converter is created.
 */
package com.zomato.android.zcommons.zStories

import com.google.gson.Gson
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser

class ZStoriesDBTypeConverter {
    val gson: Gson = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
}
