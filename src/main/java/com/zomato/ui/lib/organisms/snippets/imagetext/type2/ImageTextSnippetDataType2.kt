package com.zomato.ui.lib.organisms.snippets.imagetext.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Image Text Snippet Data Type 2
 */

data class ImageTextSnippetDataType2(

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("image2")
    @Expose
    val image2Data: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData : TextData? = null,
    
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,

    @SerializedName("bg_color")
    @Expose
    val itemBgColor: ColorData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, HasImageData, HasTitleData, Marker, BackgroundColorHolder, SpanLayoutProvider
