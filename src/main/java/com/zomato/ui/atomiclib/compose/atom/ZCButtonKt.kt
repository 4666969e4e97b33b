/*
 * Renders a Material 3 button from a ZCButtonData. The type string picks the container and content
 * colors and whether an outline border is drawn. The size string sets the minimum height from
 * dimension resources and, through a size-type index, the label's text size. Colors come from
 * ColorDataMapper and fall back to fixed color resources when the mapping yields null. Inside the
 * button, a centered column holds a row with an optional prefix icon, the label and an optional
 * suffix icon, then an optional sub text line. getButtonIcon is the shared helper that hands each
 * icon's code to ZCIconText.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.data.ButtonDimensions
import com.zomato.ui.atomiclib.compose.data.ZCButtonData
import com.zomato.ui.atomiclib.compose.utils.ColorDataMapper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A composable button that displays text with optional prefix and suffix icons and an optional sub text.
 * Nothing is rendered when the button text is null or empty.
 *
 * Uses Material 3 Button for the button behavior.
 *
 * @param zCButtonData Button configuration containing text, type, size, colors and icons
 * @param onClick Click handler for button interactions
 */
@Composable
fun ZCButton(
    zCButtonData: ZCButtonData,
    onClick: () -> kotlin.Unit
) {
    // The return comes before any composable call, so a null or empty label leaves no button at
    // all, not an empty one.
    if (zCButtonData.text.isNullOrEmpty()) return

    // A null type is treated as SOLID, and unknown types get the same solid colors. For example,
    // type OUTLINE with a null color gives a transparent container and red content.
    val buttonColors = when (zCButtonData.type ?: "SOLID") {
        "SOLID" -> ButtonDefaults.buttonColors(
            containerColor = ColorDataMapper.toComposeColor(zCButtonData.bgColor)
                ?: colorResource(R.color.sushi_red_500),
            contentColor = ColorDataMapper.toComposeColor(zCButtonData.color)
                ?: colorResource(R.color.sushi_white)
        )
        "OUTLINE" -> ButtonDefaults.outlinedButtonColors(
            containerColor = colorResource(R.color.color_transparent),
            contentColor = ColorDataMapper.toComposeColor(zCButtonData.color)
                ?: colorResource(R.color.sushi_red_500)
        )
        "TEXT" -> ButtonDefaults.textButtonColors(
            containerColor = colorResource(R.color.color_transparent),
            contentColor = ColorDataMapper.toComposeColor(zCButtonData.color)
                ?: colorResource(R.color.sushi_red_500)
        )
        else -> ButtonDefaults.buttonColors(
            containerColor = ColorDataMapper.toComposeColor(zCButtonData.bgColor)
                ?: colorResource(R.color.sushi_red_500),
            contentColor = ColorDataMapper.toComposeColor(zCButtonData.color)
                ?: colorResource(R.color.sushi_white)
        )
    }
    // Only OUTLINE gets a border, 1 dp wide and red unless borderColor maps to a color. Every
    // other type, including null, gets no border.
    val borderDefault: BorderStroke? = when (zCButtonData.type ?: "SOLID") {
        "OUTLINE" -> BorderStroke(
            width = 1.dp,
            color = ColorDataMapper.toComposeColor(zCButtonData.borderColor) ?: colorResource(R.color.sushi_red_500)
        )
        else -> null
    }

    Button(
        onClick = onClick,
        modifier = Modifier
            .defaultMinSize(minHeight = when(zCButtonData.size ?: "SMALL") {
                // A null size is replaced by the literal SMALL before matching. Sizes that match
                // none of the branches use the medium minimum height.
                ButtonDimensions.SMALL.size -> dimensionResource(R.dimen.sushi_button_small_minheight)
                "MEDIUM" -> dimensionResource(R.dimen.sushi_button_medium_minheight)
                "LARGE" -> dimensionResource(R.dimen.sushi_button_large_minheight)
                else -> dimensionResource(R.dimen.sushi_button_medium_minheight)
            }),
        enabled = true,
        shape = RoundedCornerShape(dimensionResource(R.dimen.sushi_spacing_macro)),
        colors = buttonColors,
        border = borderDefault
    ) {
        // The column stacks the icon-and-label row above the optional sub text, with both centered
        // horizontally.
        Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.heightIn()
        ) {
            Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.heightIn()
            ) {
                // Prefix Icon Wrapper
                zCButtonData.prefixIcon?.let { icon ->
                    getButtonIcon(null, icon)
                }
                // The label size comes from the index that ViewUtils2.getButtonSizeType returns,
                // not from the size string itself. Index 0 gives 15, and any index outside 0 to 2
                // gives 13. The text is non-empty here because of the early return.
                ZCTextParsed(textData =
                    ZTextData.create(
                    textSize = when(ViewUtils2.getButtonSizeType(zCButtonData.size)){
                        0 -> 15
                        1 -> 13
                        2 -> 12
                        else -> 13
                    },
                    text = zCButtonData.text.toString()
                ))

                // Suffix Icon Wrapper
                zCButtonData.suffixIcon?.let { icon ->
                    getButtonIcon(null, icon)
                }

            }

            // Subtext Wrapper
            if (!zCButtonData.subText.isNullOrEmpty()) {
                // The sub text uses a plain Material Text with default styling, so it does not
                // follow the label's size-based text size.
                Text(
                    text = zCButtonData.subText.toString()
                )
            }
        }
    }
}

/**
 * Composable for rendering button icons; wraps the icon's content size when no modifier is given
 */
@Composable
fun getButtonIcon(modifier: Modifier?, icon: IconData) {
    // Falls back to wrapContentSize when no modifier is given. Both call sites in ZCButton pass
    // null.
    ZCIconText(
        iconCode = icon.code,
        modifier = modifier ?: Modifier.wrapContentSize()
    )
}
