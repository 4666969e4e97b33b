/*
 * Describes one button as a Serializable set of optional display and action values and leaves
 * rendering to its consumers. Every field is nullable and defaults to null except buttonAlignment,
 * which starts at CENTER. The companion factory builds a basic button from eight of these fields.
 */
package com.zomato.ui.atomiclib.compose.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

class ZCButtonData(
    val text: CharSequence? = null,
    val subText: CharSequence? = null,
    val type: String? = null,
    val size: String? = null,
    val color: ColorData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val suffixIcon: IconData? = null,
    val prefixIcon: IconData? = null,
    val prefixImage: ImageData? = null,
    val isActionDisabled: Int? = null,
    val clickAction: ActionItemData? = null,
    val underlineData: UnderlineButtonData? = null,
    val secondaryClickActions: List<ActionItemData>? = null,
    val gradientColorData: GradientColorData? = null,
    val buttonAlignment: ButtonAlignment? = ButtonAlignment.CENTER,
    val isMarkdown: Int? = null,
) : Serializable {

    companion object {

        /**
         * Takes text and subText as String and passes them to CharSequence fields. The type
         * parameter defaults to "SOLID", which matches the ButtonType constant name rather than
         * its lowercase type value "solid".
         */
        fun createWithDefaults(
            text: String? = null,
            subText: String? = null,
            type: String? = "SOLID",
            size: String? = null,
            color: ColorData? = null,
            bgColor: ColorData? = null,
            borderColor: ColorData? = null,
            prefixIcon: IconData? = null,
        ): ZCButtonData {
            // Fields not passed here, such as clickAction or suffixIcon, keep their constructor
            // defaults, so buttonAlignment stays CENTER.
            return ZCButtonData(
                text = text,
                subText = subText,
                type = type,
                size = size,
                color = color,
                bgColor = bgColor,
                borderColor = borderColor,
                prefixIcon = prefixIcon
            )
        }
    }
}
