/*
 * Describes a spacer snippet for the universal recycler list, with a height, colours for the item
 * and its snippet background, corner radii and an id.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker

/**
 * height is read from JSON, while heightInPx has no serialized name and defaults to 0; bgColor and
 * id are mutable overrides from BackgroundColorHolder and Identifiable.
 */
data class EmptySnippetData(
    @SerializedName("height")
    @Expose
    val height: Int? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("snippet_bg_color")
    @Expose
    val snippetBgColor: ColorData? = null,

    @SerializedName("corners")
    @Expose
    val cornerRadius: CornerRadiusData? = null,
    val heightInPx: Int? = 0,
    override var id: String? = null
) : BaseSnippetData(), UniversalRvData, RvHelperMarker, BackgroundColorHolder, Identifiable
