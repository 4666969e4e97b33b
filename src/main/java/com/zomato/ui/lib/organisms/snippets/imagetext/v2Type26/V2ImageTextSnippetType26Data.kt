/*
 * Describes one list row with a title, subtitle, image and top-left tag, filled from JSON through
 * Gson and passed to recycler adapters as a serializable row item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemDataMarker
import java.io.Serializable

/**
 * Every field defaults to null, so any missing JSON key leaves that part of the row empty.
 */
data class V2ImageTextSnippetType26Data(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("top_left_tag") @Expose val topLeftTag: TagData? = null
) : UniversalRvData, Serializable, RvItemDataMarker
