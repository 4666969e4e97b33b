/*
 * Holds one snippet's content read from JSON: two tags, a title, two subtitles, two images, an
 * icon, a button, a toggle-vote block, a border, colors and click actions, each bound to its
 * @SerializedName key. The interfaces it implements let shared list and snippet code read its id,
 * image, background color, radii, span layout and click actions without knowing this concrete
 * type. Several mutable properties carry no annotation at all: spanLayoutConfig,
 * isShowingActionProgressBar, the two radii and layoutConfigData. Code can change these, or
 * bgColor, borderColor and border, after the object is built.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasClickActions
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, mutable ones
 * included. Flipping isShowingActionProgressBar or changing bgColor therefore changes equality
 * with an earlier copy. showLoaderOnButtonClick is nullable but defaults to true when a Kotlin
 * caller leaves it out. toggleVoteSnippetData has no default, so every Kotlin constructor call
 * must pass it, even if only as null.
 */
data class V2ImageTextSnippetDataType32(
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("tag2")
    @Expose
    val tag2Data: TagData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("image2")
    @Expose
    val imageData2: ImageData? = null,
    @SerializedName("icon")
    @Expose
    val icon: IconData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("show_loader_on_button_click")
    @Expose
    val showLoaderOnButtonClick: Boolean? = true,
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var isShowingActionProgressBar: Boolean = false,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    var bottomRadius: Float? = null,
    var topRadius: Float? = null,
    var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("border")
    override var border: Border? = null,
    @SerializedName("toggle_bottom_snippet")
    @Expose
    val toggleVoteSnippetData: ToggleVoteSnippetData?
) : InteractiveBaseSnippetData(), UniversalRvData, Identifiable, ImageDataHolder, BackgroundColorHolder,
    RadiusConfigHolder, SpanLayoutConfigHolder, SpanLayoutProvider, HasClickActions
