package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Gson model of a button. Everything is mutable and nullable, since callers build buttons with
 * ButtonData().apply { ... } as well as from JSON. type and size are server names ("solid",
 * "outline", "text", "underlined"; "small", "medium", "large") that the views turn into indices.
 */
open class ButtonData : BaseTrackingData(), ClickActionProvider, Identifiable, SecondaryClickActionsProvider, Serializable {

    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("subtext")
    @Expose
    var subtext: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("size")
    @Expose
    var size: String? = null

    @SerializedName("color")
    @Expose
    var color: ColorData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null

    @SerializedName("font")
    @Expose
    var font: TextSizeData? = null

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData? = null

    @SerializedName("suffix_icon")
    @Expose
    var suffixIcon: IconData? = null

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null

    // For readers that call the getter by name; the Unit parameter keeps its JVM signature apart
    // from the property's getter.
    fun getClickAction(unused: Unit = Unit): ActionItemData? = clickAction

    @SerializedName("secondary_click_actions")
    @Expose
    override var secondaryClickActions: List<ActionItemData>? = null

    /** 1 shows the button disabled. */
    @SerializedName("is_action_disabled")
    @Expose
    var isActionDisabled: Int? = null

    @SerializedName("id")
    @Expose
    override var id: String? = null

    @SerializedName("underline")
    @Expose
    var underlineData: UnderlineButtonData? = null

    @SerializedName("layout_config")
    @Expose
    var layoutConfig: com.zomato.ui.atomiclib.data.config.LayoutConfigData? = null

    @SerializedName("is_markdown")
    @Expose
    var isMarkdown: Int? = null

    @SerializedName("identification_data")
    @Expose
    var identificationData: IdentificationData? = null

    @SerializedName("gradient")
    @Expose
    var gradientColorData: GradientColorData? = null

    @SerializedName("text_gradient")
    @Expose
    var textGradientColorData: GradientColorData? = null

    @SerializedName("alignment")
    @Expose
    var buttonAlignment: ButtonAlignment? = null

    @SerializedName("accessibility_text")
    @Expose
    var contentDescription: AccessibilityVoiceOverData? = null

    @SerializedName("loader_data")
    @Expose
    var loaderData: ButtonLoaderData? = null

    /** Set in code: lets a disabled button still take taps. */
    var clickableIfDisabled: Boolean? = null

    /** Set in code: the Gravity of the text inside the button. */
    var actionTextAlignment: Int? = null

    /** Set in code: the built button text (e.g. with icons), set on the button after the data; not serialized. */
    @Transient
    var modifiedCharsequence: CharSequence? = null

    var isSelected: Boolean = false
}
