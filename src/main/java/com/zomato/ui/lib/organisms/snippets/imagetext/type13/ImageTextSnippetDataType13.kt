/*
 * Holds the content of one image-and-text snippet, read from JSON by Gson through the @Expose and
 * @SerializedName fields, with the unannotated fields set later in code. The interfaces it
 * implements let shared list code read its spacing, span layout, corner radii, background colour
 * and image without knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider

/**
 * The JSON key "subtitle1" fills subtitle. Equality and copy cover only these constructor
 * properties, so two snippets with different body properties still compare equal.
 */
data class ImageTextSnippetDataType13(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,

        @Expose
        @SerializedName("subtitle1")
        val subtitle: TextData? = null,

        @Expose
        @SerializedName("image")
        override val imageData: ImageData? = null,

        @Expose
        @SerializedName("tag")
        val tag: TagData? = null,

        @Expose
        @SerializedName("click_action")
        override val clickAction: ActionItemData? = null,

        @Expose
        @SerializedName("secondary_click_actions")
        override val secondaryClickActions: List<ActionItemData>? = null,

        @Expose
        @SerializedName("corner_radius")
        var cornerRadius: Int? = null,

        @Expose
        @SerializedName("should_hide_shadow")
        val shouldHideShadow: Boolean? = false,

        var imagewithRoundedCorners: Boolean? = true,

        override var spacingConfiguration: SpacingConfiguration? = null,

        override var spanLayoutConfig: SpanLayoutConfig? = null,

        override var bgColor: ColorData? = null,

        @Expose
        @SerializedName("corner_radius_data")
        override var cornerRadiusData: CornerRadiusData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, SpacingConfigurationHolder, SpanLayoutProvider,
    CornerRadiusProvider, BackgroundColorHolder, ImageDataProvider {

    override var topRadius: Float? = null

    /**
     * Like topRadius, this is left unset by JSON and outside equals and copy.
     */
    override var bottomRadius: Float? = null

    // Not part of equals/hashCode/copy; only filled from JSON.
    @Expose
    @SerializedName("should_hide_gradient")
    var shouldHideGradient: Boolean? = null
        /**
         * Outside code can read this flag but cannot change it; only this class or reflective
         * deserialization can write it.
         */
        private set

}
