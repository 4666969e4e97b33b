package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * How an action item is highlighted: highlightType "tag" shows the tag, "dot" only a dot.
 */
class ActionItemHighlightData(
    @SerializedName("type") @Expose val highlightType: String? = null,
    @SerializedName("tag") @Expose val tag: TagData? = null,
) : Serializable
