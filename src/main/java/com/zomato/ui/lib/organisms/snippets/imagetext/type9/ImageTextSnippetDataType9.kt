/*
 * Holds the content of one image-with-title tile. Image, title, right icon, click actions, value
 * and selection flags map from JSON keys through Gson annotations, while span layout, background
 * colour and minimum title lines carry no serialized name and are set in code.
 * ImageTextSnippetView reads imageData, titleData, rightIcon and minLinesCount when binding, and
 * returns the whole object through its click callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * spanLayoutConfig and bgColor have no default, so every Kotlin construction must pass them, even
 * as null; isSelected, checkable, minLinesCount, spanLayoutConfig and bgColor are vars and can
 * change after creation.
 */
data class ImageTextSnippetDataType9(
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean = false,
    @SerializedName("is_checkable") @Expose var checkable: Boolean = false,
    @SerializedName("value") @Expose val value: String? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    var minLinesCount: Int = 1,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData, ImageDataProvider, HasTitleData, Marker, BackgroundColorHolder, SpanLayoutProvider
