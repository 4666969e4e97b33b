package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import java.io.Serializable

/**
 * Gson model of a styled text: the text itself, its color, font, icons on either side and the
 * markdown flags. Every field is nullable; a TextData built in code usually carries only text,
 * color and font.
 */
open class TextData @JvmOverloads constructor(
    @SerializedName("text") @Expose var text: String? = null,
    @SerializedName("color") @Expose var color: ColorData? = null,
    @SerializedName("font") @Expose var font: TextSizeData? = null,
    @SerializedName("prefix_icon") @Expose var prefixIcon: IconData? = null,
    @SerializedName("suffix_icon") @Expose var suffixIcon: IconData? = null,
    @SerializedName("bg_color_hex") @Expose var bgColorHex: String? = null,
    @SerializedName("prefix_text") @Expose var prefixText: String? = null,
    @SerializedName("suffix_text") @Expose var suffixText: String? = null,
    @SerializedName("suffix_button") @Expose var suffixButton: ButtonData? = null,
    @SerializedName("max_lines") @Expose var maxLines: Int? = null,
    @SerializedName("prefix_image") @Expose var prefixImage: ImageData? = null,
    @SerializedName("alignment") @Expose var alignment: String? = null,
    @SerializedName("is_markdown") @Expose var isMarkdown: Int? = null,
    @SerializedName("markdown_version") @Expose var markDownVersion: Int? = null,
    @SerializedName("min_lines") @Expose var minLines: Int? = null,
    @SerializedName("letter_spacing") @Expose var letterSpacing: Float? = null,
    @SerializedName("gradient") @Expose var gradientColorData: GradientColorData? = null,
    @SerializedName("layout_config") @Expose var layoutConfigData: LayoutConfigData? = null,
) : Serializable {

    @SerializedName("max_char_limit")
    @Expose
    var maxCharLimit: Int? = null

    @SerializedName("is_clickable")
    @Expose
    var isClickable: Boolean? = null

    @SerializedName("animation_data")
    @Expose
    var animationData: AnimationData? = null

    @SerializedName("max_truncation_line_limit")
    @Expose
    var maxTruncationLineLimit: Int? = null

    @SerializedName("accessibility_text")
    @Expose
    var contentDescription: AccessibilityVoiceOverData? = null

    @SerializedName("container_animation")
    @Expose
    var containerAnimation: List<ContainerAnimationData>? = null

    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    /** When true the view keeps the given font size instead of auto-sizing the text to fit. */
    @SerializedName("should_not_adjust_font_size")
    @Expose
    var shouldNotAdjustFontSize: Boolean? = null

    // For readers that call the getter by name; the Unit parameter keeps its JVM signature apart
    // from the property's getter.
    fun getText(unused: Unit = Unit): String? = text

    /** The values that "alignment" takes; callers compare against their names. */
    enum class ALIGNMENT {
        left, center, right
    }
}
