/*
 * Holds the data for the type 12 image-text snippet, which Gson fills from JSON through the
 * @SerializedName keys and which lists use through the UniversalRvData, spacing, background and
 * gradient interfaces it implements. Parsed fields are vals, and the remaining fields are vars
 * that can be set after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetDataInterface
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.GradientColorAccessor

data class ImageTextSnippetDataType12(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data : TextData? = null,
    @Expose
    @SerializedName("image")
    val image : ImageData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    var isDataForCrystal: Boolean = false,
    var markdownSubtitle3Text: CharSequence? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var cornerRadius: Float? = null,
    override var bgColor: ColorData? = null,
    override var gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("content_description")
    val contentDescription: AccessibilityVoiceOverData? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    Marker2,
    SpacingConfigurationHolder,
    SnippetDataInterface,
    BackgroundColorHolder,
    GradientColorAccessor
