/*
 * Holds the middle section of a type-65 image-text snippet as Gson reads it from JSON: a title,
 * two subtitles, a tag-style info container and a list of info items, each nullable and null by
 * default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class MiddleContainer(
        @SerializedName("title") @Expose val titleData: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitleData: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
        @SerializedName("info_container") @Expose val infoContainer: TagData? = null,
        @SerializedName("info_items") @Expose val infoItems: List<InfoItemData>? = null,
        var subtitleExists: Boolean = false,
        var infoContainerExists: Boolean = false,
        var infoItemsExists: Boolean = false,
): Serializable
