/*
 * Holds the parsed content of a type-51 image-text snippet: a title, subtitle, image, prefix icon,
 * tags, a whole-snippet click action and a button, each mapped from its JSON key by Gson.
 * dummyData is the only field without an Expose or SerializedName annotation. Because it is a
 * constructor property, it still takes part in equals, hashCode and toString.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageTitleSubtitleHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Unlike type 48, clickAction sits on the data itself beside the button, and no background colour
 * holder is implemented.
 */
data class V2ImageTextSnippetDataType51(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("prefix_icon") val prefixIcon: IconData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    var dummyData: V2ImageTextSnippetDataType51? = null
) : BaseSnippetData(),
    RadiusConfigHolder,
    ImageTitleSubtitleHolder,
    UniversalRvData,
    Marker2
