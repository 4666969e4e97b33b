/*
 * Holds one snippet's fields as Gson reads them from JSON. Each property is bound to the key in
 * its @SerializedName and marked @Expose, so it is kept even when Gson reads only exposed fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type25

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.TextImageTagData

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON leaves its property null. Some keys differ from the property names, such
 * as subtitle1 for subtitleData and multiline_tag for imageTag.
 */
data class V2ImageTextSnippetDataType25(
    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("logo")
    @Expose
    val logo: ImageData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("multiline_tag")
    @Expose
    val imageTag: TextImageTagData? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null
) : BaseSnippetData(), RadiusConfigHolder, UniversalRvData
