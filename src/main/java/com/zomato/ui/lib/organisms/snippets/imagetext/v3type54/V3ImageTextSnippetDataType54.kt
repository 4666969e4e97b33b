/*
 * Holds one image-text snippet item, read from JSON through Gson. Fields marked @Expose take their
 * keys from @SerializedName. Spacing, span layout, image height, quantity and maxContainerHeight
 * have no JSON key and are set by the client. The listed interfaces let the recycler framework
 * read the item's identity, click actions, spacing, span layout and image. The nested bottom
 * container groups the title, subtitles, button and stepper. The renderer's quantity payload
 * writes quantity back into that stepper's count, so the two stay in step.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

import java.io.Serializable

/**
 * The id is read from either the "id" or the "identifier" key. imageHeight defaults to
 * Int.MIN_VALUE rather than null, so callers compare against that value to detect an unset height.
 * metadata is typed Any, so Gson fills it with generic maps, lists or primitives. quantity starts
 * at 0 and is mutable so the screen can update it in place before sending a QuantityPayload.
 */
class V3ImageTextSnippetDataType54(
    @Expose @SerializedName(value = "id", alternate = ["identifier"]) override val id: String? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("tag2") val tag2: TagData? = null,
    @Expose @SerializedName("bottom_image") val bottomImage: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("gradient") val gradient: GradientColorData? = null,
    @Expose @SerializedName("shadow_color") val shadowColorData: ColorData? = null,
    @Expose @SerializedName("bottom_container") var bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("border_color") val borderColorData: ColorData? = null,
    var imageHeight: Int = Int.MIN_VALUE,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("metadata") val metadata: Any? = null,
    @Expose @SerializedName("rating_snippet") var ratingSnippetData: RatingSnippetItemData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    var quantity: Int = 0,
) : InteractiveBaseSnippetData(), ClickActionHolder, Identifiable, UniversalRvData, Marker, SpacingConfigurationHolder, SpanLayoutProvider, ImageDataHolder {

    // Declared in the class body, so no constructor call or JSON key sets it. It starts at
    // Int.MIN_VALUE, the same marker used by imageHeight.
    var maxContainerHeight: Int = Int.MIN_VALUE

    // As a data class, it compares and copies field by field, and it is Serializable. bgData has
    // no default, so every constructor call must pass it, even as null. The renderer mutates
    // stepperData.count in place even though stepperData itself is a val.
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("bg_color") val bgData: ColorData?,
        @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    ) : Serializable

}
