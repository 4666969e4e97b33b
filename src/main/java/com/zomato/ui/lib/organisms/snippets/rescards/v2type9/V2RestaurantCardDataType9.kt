/*
 * Holds the data for a type-9 restaurant card, which Gson reads using the serialized names. The
 * fields are a top image, a subtitle, a list of rotating titles and a background colour. Every
 * field is nullable and defaults to null. If titles is null or empty, the view hides the title.
 * With one entry it is shown without rotation.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class V2RestaurantCardDataType9 (
    @SerializedName("top_image")
    @Expose
    val topImage: ImageData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("titles")
    @Expose
    val titles: List<TextData>? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder
