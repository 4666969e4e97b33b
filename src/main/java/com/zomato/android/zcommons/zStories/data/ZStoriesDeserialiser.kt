/*
 * Turns one story JSON object into ZStoriesNetworkData by first reading its page type string and
 * then parsing the payload stored under a key equal to that string. The payload's concrete class
 * comes from a type token chosen per page type. Unknown types keep the type string but leave
 * storyPageData null.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import java.lang.reflect.Type
import java.util.Locale

internal class ZStoriesDeserialiser : JsonDeserializer<ZStoriesNetworkData> {
    override fun deserialize(
        json: JsonElement?,
        typeOFT: Type?,
        context: JsonDeserializationContext?
    ): ZStoriesNetworkData {

        // A null json gives a null object here, so the type, the payload and the result's fields
        // all end up null; a non-object element makes asJsonObject throw instead.
        val jsonObj = json?.asJsonObject

        val typeElement = jsonObj?.get(ZStoriesNetworkData.STORY_PAGE_TYPE)
        // Yields null when the type key is absent.
        val typeStr = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
            .fromJson(typeElement, String::class.java)

        // The page type is matched case-insensitively; the payload is read under the original key
        val type = when (typeStr?.lowercase(Locale.getDefault())) {
            ZStoriesNetworkData.STORY_PAGE_TYPE_1 -> {
                ZStoryType1DataTypeToken().type
            }

            ZStoriesNetworkData.STORY_PAGE_TYPE_2 -> {
                ZStoryType2DataTypeToken().type
            }

            ZStoriesNetworkData.STORY_PAGE_TYPE_3 -> {
                ZStoryType3DataTypeToken().type
            }

            ZStoriesNetworkData.STORY_PAGE_TYPE_4 -> {
                ZStoryType4DataTypeToken().type
            }

            ZStoriesNetworkData.STORY_PAGE_TYPE_5 -> {
                ZStoryType5DataTypeToken().type
            }

            ZStoriesNetworkData.STORY_PAGE_TYPE_6 -> {
                ZStoryType6DataTypeToken().type
            }
            else -> null
        }
        // For example, a type of "story_page_type_3" reads jsonObj["story_page_type_3"] as type-3
        // data; a type such as "Story_Page_Type_3" still matches above, but this lookup uses that
        // exact casing.
        val storyPageData = type?.run {
            val element = jsonObj?.get(typeStr)
            BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName).fromJson<Any>(element, this)
        }
        // The raw type string is returned, not its lowercased form.
        return ZStoriesNetworkData(
            type = typeStr,
            storyPageData = storyPageData
        )
    }

}
