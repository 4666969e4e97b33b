package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Text styling shared by every value of a template's top container; either may be null.
 */
class TopContainerItemConfig(
    @Expose @SerializedName("title_config") val titleConfig: TextData? = null,
    @Expose @SerializedName("subtitle_config") val subtitleConfig: TextData? = null
) : Serializable
