/*
 * Model for the type-27 image-text snippet, filled by Gson, with each annotated property read from
 * the JSON key named in its SerializedName. Image, title, subtitle and click action override
 * members of the holder interfaces and InteractiveBaseSnippetData, so shared utilities can read
 * them without knowing this type. ImageTextSnippetViewType27 reads the image, top-left image,
 * title, subtitle, rating and button to build its views. parentId, spacingConfiguration and
 * shouldAddShadow carry no Expose or SerializedName annotation and default to null, so they are
 * set by other code rather than named in the JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.ShadowConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ParentIdHolder

/**
 * Only id and bgColor lack defaults, so every Kotlin constructor call must pass them, though both
 * may be null. border, bgColor and the three unannotated properties are var, so they can change
 * after the object is built. As a data class, its equals, hashCode and copy cover every
 * constructor property, including the mutable ones.
 */
data class ImageTextSnippetDataType27(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("rating_snippet") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("border") override var border: Border? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData?,
    override var parentId: String? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldAddShadow: Boolean? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    ImageDataHolder,
    RadiusConfigHolder,
    ParentIdHolder,
    BackgroundColorHolder,
    IdentifiableRvData,
    SpacingConfigurationHolder,
    ShadowConfigHolder
