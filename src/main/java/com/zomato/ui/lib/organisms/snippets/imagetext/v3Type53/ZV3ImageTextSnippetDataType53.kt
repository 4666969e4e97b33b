/*
 * Holds a Type53 image-text snippet as Gson parses it from JSON. Keys such as title, subtitle,
 * left_image, bg_image, bottom_tag, click_action, corner_radius and id map to the annotated
 * properties. When Gson is set to require Expose, secondaryClickActions lacks that annotation, so
 * it is skipped and stays at its default of null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SnippetMarker

/**
 * Keep holds the class through code shrinking so that reflective parsing still finds its fields.
 * cornerRadius is the only var, so the radius can change after parsing.
 */
@Keep
data class ZV3ImageTextSnippetDataType53(
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    @SerializedName("bottom_tag") @Expose val bottomTag: TagData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("id") override val id: String? = null,
    override val secondaryClickActions: List<ActionItemData>? = null

) : InteractiveBaseSnippetData(), SnippetMarker, UniversalRvData, RadiusConfigHolder, Identifiable
