/*
 * Draws an image from an ImageData URL through Glide in Compose, but only when the URL has
 * content. The caller's modifier is extended in a set order: size first, then an optional border
 * with matching inner padding, then background and clip to an inner shape, so the picture sits
 * inside the stroke. Each helper uses composed with remember keyed on imageData, so sizes, shapes
 * and colors are worked out again only when imageData changes. The LocalContext is passed down so
 * helpers can resolve colors.
 */
package com.zomato.ui.atomiclib.compose.atom

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ZCImageView(
    imageData: ImageData?,
    modifier: Modifier = Modifier
) {
    // A null imageData gives a null url, and isNullOrBlank is true for null, so nothing is drawn
    // at all.
    if (imageData?.url.isNullOrBlank().not()) {
        val context = LocalContext.current

        // Order matters: the border draws at the sized outer bounds, its padding insets the
        // content, and only that inset area gets the background and clip.
        val finalModifier = modifier
            .applyHeightWidth(imageData)
            .let { if (imageData != null) it.applyBorderModifier(imageData, context) else it }
            .applyImageShape(imageData, context)

        GlideImage(
            model = imageData?.url,
            contentDescription = imageData?.contentDescription?.accessibilityTextToRead ?: "",
            modifier = finalModifier,
            contentScale = ContentScale.Crop,
        )
    }
}

@Stable
private data class BorderParams(
    val stroke: BorderStroke,
    val shape: Shape,
    val padding: Dp
)

private fun Modifier.applyBorderModifier(
    imageData: ImageData,
    context: Context
) = composed {
    /**
     * Yields null, meaning no border, when border data is missing or the width is null or not
     * above zero; the negated comparison also rejects NaN.
     */
    val borderParams = remember(imageData) {
        val borderData = imageData.border ?: return@remember null
        val strokeWidthVal = borderData.width
        if (strokeWidthVal == null || !(strokeWidthVal > 0f)) return@remember null

        // Shape params
        val shape = if (imageData.type == ImageType.CIRCLE) {
            CircleShape
        } else {
            // A missing radius gives square corners.
            val radius: Float =
                imageData.border?.radius?.takeIf { imageData.border != null } ?: 0f
            RoundedCornerShape(radius.dp)
        }

        // Color handling (ColorData -> Color), grey when the first color can't be resolved
        val colorData: ColorData? = ListUtils2.itemAt(0, borderData.colors)
        val colorInt = ViewUtils2.resolveColor(context, colorData)
        // The first color is used; if it resolves to null, the grey resource is used instead.
        val stokeColor: Color = Color(colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_500))

        // Stroke
        val stroke = BorderStroke(strokeWidthVal.dp, stokeColor)

        // Padding equals the stroke width, so the image starts just inside the stroke.
        BorderParams(
            stroke = stroke,
            shape = shape,
            padding = strokeWidthVal.dp
        )
    }

    /**
     * With no border params the receiver is returned unchanged.
     */
    borderParams
        ?.let {
            this.border(it.stroke, it.shape)
                .padding(it.padding)
        }
        ?: this
}

private fun Modifier.applyHeightWidth(imageData: ImageData?): Modifier =
    composed {
        remember(imageData) {
            // A fixed size is used when both sides are given, or when one side plus an aspect
            // ratio is given.
            if ((imageData?.width != null && imageData.height != null) ||
                ((imageData?.width != null || imageData?.height != null) && imageData.aspectRatio != null)
            ) {
                // Width taken as given, or derived from height: height 100 with aspectRatio 1.5
                // gives (100 * 1.5).toInt() = 150; toInt truncates fractions.
                val resolvedWidth: Int = imageData.width ?: imageData.height
                    ?.let { (it * (imageData.aspectRatio ?: 1f)).toInt() }
                    ?: 0 // should never happen
                // Height derived from width the inverse way: width 150 with aspectRatio 1.5 gives
                // 100.
                val resolvedHeight: Int = imageData.height ?: imageData.width
                    ?.let { (it / (imageData.aspectRatio ?: 1f)).toInt() }
                    ?: 0 // fallback safe value (should not normally occur)
                this.then(
                    Modifier
                        .width(resolvedWidth.dp)
                        .height(resolvedHeight.dp)
                )
            } else {
                // Without enough size data the image takes the full width
                this.then(Modifier.fillMaxWidth())
            }
        }
    }

private fun Modifier.applyImageShape(
    imageData: ImageData?,
    context: Context
): Modifier =
    composed {
        val bg: Int? = remember(imageData) {
            ViewUtils2.resolveColor(context, imageData?.bgColor)
        }

        val shape: Shape = remember(imageData) {
            if (imageData?.type == ImageType.CIRCLE) {
                CircleShape
            } else {
                // Inner radius: the border radius minus the border width
                val border = imageData?.border
                // Inner corner radius so the clip follows the inside of the stroke: radius 12 with
                // width 2 gives 10, and width 20 is clamped to 0.
                val radius = border?.radius?.let { borderRadius ->
                    val borderWidth = border.width
                    if (borderWidth != null)
                        (borderRadius - borderWidth).coerceAtLeast(0f)
                    else borderRadius
                } ?: 0f
                RoundedCornerShape((radius).dp)
            }
        }

        // Background is drawn in the same shape as the clip; with no resolvable bgColor only the
        // clip applies.
        this
            .let { if (bg != null) it.background(Color(bg), shape) else it }
            .clip(shape)

    }
