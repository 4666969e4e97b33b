/*
 * Parsed content for the snippet's top container: title, image, two subtitles, a right icon and a
 * text-wrap flag.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * shouldSkipTextWrap defaults to false when its key is absent, but an explicit JSON null still
 * leaves it null because the type is Boolean?.
 */
data class TipsSnippetTopContainerData(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("should_skip_text_wrap") @Expose val shouldSkipTextWrap: Boolean? = false,
    @SerializedName("right_icon") @Expose val rightIconData: IconData? = null
) : Serializable
