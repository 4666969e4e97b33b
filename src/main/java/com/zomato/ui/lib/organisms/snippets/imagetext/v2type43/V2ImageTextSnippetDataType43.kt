/*
 * Holds the server payload for the type 43 image-text snippet, read with Gson: each field takes
 * its JSON key from @SerializedName, and @Expose marks it for Gson's exposed-only mode. Every
 * field defaults to null, so a key missing from the JSON leaves its field null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * JSON key "image" fills topImageData and "bg_image" fills bgImageData; the overridden fields fill
 * in members that the supertypes declare.
 */
data class V2ImageTextSnippetDataType43(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("bg_image") @Expose val bgImageData: ImageData? = null,
    @SerializedName("image") @Expose val topImageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient") @Expose val bgGradientData: GradientColorData? = null,
) : InteractiveBaseSnippetData(), UniversalRvData, RadiusConfigHolder, Marker
