/*
 * Holds one category card's state, read by the card view on each bind. The Gson-keyed fields carry
 * the image, name, selected flag and click actions. The view and its callers also change the var
 * fields: animationType goes back to NONE after every bind, and setCurrentDataVisibility writes
 * indicatorVisibility.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * indicatorVisibility, spanLayoutConfig, bgColor and categoryId have no SerializedName key, so
 * code must set them. A constructor call that omits animationType gets NONE, which plays no
 * animation.
 */
data class ImageTextSnippetDataTypeCategoryCard(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("name") val nameData: TextData,
    @Expose @SerializedName("is_selected") val isSelected: Boolean?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("animation_type") var animationType: AnimationType? = AnimationType.NONE,
    var indicatorVisibility: Boolean? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    var categoryId : String
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, SpanLayoutProvider
