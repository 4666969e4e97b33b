/*
 * Holds the data for one type 64 image-and-text snippet, parsed by Gson. Each field is read only
 * from the JSON key named in its SerializedName annotation. Every field defaults to null, so a
 * missing key leaves it null, and V2ImageTextSnippetType64View falls back to its own sizes and
 * colors when it finds null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type64

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetStyleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The override vals supply members declared by InteractiveBaseSnippetData or the interfaces listed
 * after the constructor, so code that knows only those types can still read the title, subtitle,
 * image, click action and secondary click actions.
 */
data class V2ImageTextSnippetType64Data(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @SerializedName("overlay_image") @Expose val overlayImageData: ImageData? = null,
    @SerializedName("bottom_tag") @Expose val bottomTagData: TagData? = null,
    @SerializedName("secondary_click_actions") @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RadiusConfigHolder, SnippetStyleHolder, Marker2
