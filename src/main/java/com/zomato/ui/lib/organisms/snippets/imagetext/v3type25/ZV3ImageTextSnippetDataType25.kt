/*
 * Holds the data for one image-and-text card in a recycler list, filled from JSON through the Gson
 * field names given here. It carries the card's border, corner, fill, text, top image, selection
 * and action values, and its supertypes let list code treat it as selectable, clickable,
 * identifiable and shimmer-capable. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor, so keys absent from the JSON keep these defaults.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionableSnippet
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.SelectableSnippet
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The vars cornerRadius and isSelected can change after parsing, and a renderer can rebind
 * selection through isSelected without creating a new instance.
 */
data class ZV3ImageTextSnippetDataType25(
    @Expose
    @SerializedName("border_color") override val borderColor: ColorData? = null,
    @Expose
    @SerializedName("corner_radius") override var cornerRadius: Int? = null,
    @Expose
    @SerializedName("stroke_width") var strokeWidth: Int? = null,
    @Expose
    @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose
    @SerializedName("title") override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose
    @SerializedName("top_title") val topTitle: TextData? = null,
    @Expose
    @SerializedName("is_inactive") override val isInactive: Boolean? = false,
    @Expose
    @SerializedName("is_selected") override var isSelected: Boolean? = false,
    @Expose
    @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose
    @SerializedName("id") override val id: String? = null,
    override var shouldRemoveStateListAnimator: Boolean = true,
    @Expose
    @SerializedName("size") val size: String? = null,
    @Expose
    @SerializedName("payload") override val payload: ActionItemData? = null,
    @Expose
    @SerializedName("elevation") val elevation: Float? = null,
    override var startShimmer: Boolean? = null,
) : InteractiveBaseSnippetData(), Marker2, UniversalRvData, RadiusConfigHolder, Identifiable,
SelectableSnippet, ActionableSnippet, ShimmerItem
