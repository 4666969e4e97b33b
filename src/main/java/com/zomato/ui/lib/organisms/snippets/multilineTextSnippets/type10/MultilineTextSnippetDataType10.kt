/*
 * Holds the parsed content of one type-10 multiline text snippet, filled by Gson from the JSON
 * keys named in each SerializedName annotation. Every field defaults to null, so a key absent from
 * the JSON leaves its field null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The title, subtitle and click action override members of the implemented interfaces.
 * cornerRadius is the only var, so it can be reassigned after parsing.
 */
data class MultilineTextSnippetDataType10(
    @SerializedName("header_top_image") @Expose val headerTopImage: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("middle_container") @Expose val middleContainer: MiddleContainer? = null,
    @SerializedName("bottom_tag") @Expose val bottomTag: TagData? = null,
    @SerializedName("bottom_tag2") @Expose val bottomTag2: TagData? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
) : BaseSnippetData(), UniversalRvData, Marker2, ClickActionProvider, RadiusConfigHolder
