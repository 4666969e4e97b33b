/*
 * Paints backgrounds and accent marks beneath each visible RecyclerView item, driven per adapter
 * position by a DataProvider. For every child, onDraw first checks whether decoration is switched
 * off. If not, it draws either a solid fill (optionally with a shadow and per-corner rounding) or,
 * when no solid color is given, a linear gradient built from the item's gradient data. It then
 * draws two vertical accent lines at the item's left edge when an accent color is supplied. All
 * children share one fill Paint, one scratch Rect and one radii array, so every step sets the
 * state it needs before drawing.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import kotlin.math.min

/**
 * With a null dataProvider nothing is drawn, because every branch of onDraw needs it. The
 * constructor backgroundColor is only a fallback for positions where the provider returns no
 * color. A null context makes every dimension below zero.
 */
open class BackgroundDecoration (
    val dataProvider: DataProvider?,
    val dividerOffset: Int = 0,
    val dividerColor: Int? = null,
    context: Context? = null,
    val backgroundColor: Int? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Shared by all children and both fill branches, so its shader and shadow layer must be reset
     * or overwritten for each child before drawing.
     */
    val fillPaint = Paint().apply { isAntiAlias = true }
    /**
     * Scratch rectangle refilled from the child's decorated bounds before each use, so values
     * never carry over between children.
     */
    val bounds = Rect()
    val dividerLength: Float = context?.resources?.getDimensionPixelOffset(R.dimen.dimen_17)?.toFloat() ?: 0f
    val dividerInset: Float = context?.resources?.getDimensionPixelOffset(R.dimen.size_3)?.toFloat() ?: 0f
    val dividerGap: Float = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)?.toFloat() ?: 0f
    val strokePaint: Paint
    val secondaryStrokePaint: Paint
    /**
     * Eight radii in the layout Path.addRoundRect expects. Every path below overwrites all eight
     * before use, so a previous child's corners never leak into the next one.
     */
    val cornerRadii: FloatArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    val shadowColor = AtomicLibGlobals.getColor(R.color.color_black_alpha_ten)

    init {
        // Stroke widths for the two accent lines. They are local because only the Paints keep
        // them.
        val dividerStrokeWidth = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)?.toFloat() ?: 0f
        val inverse_dividerStrokeWidth = context?.resources?.getDimensionPixelOffset(R.dimen.dimen_5)?.toFloat() ?: 0f

        // The ROUND cap extends the drawn line past both endpoints by half the stroke width.
        strokePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = dividerStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }


        // The SQUARE cap also extends past each endpoint by half its width, but with flat ends.
        secondaryStrokePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = inverse_dividerStrokeWidth
            strokeCap = Paint.Cap.SQUARE
        }

    }

    /**
     * ItemDecoration.onDraw runs before the children draw, so everything here sits beneath the
     * item views. For each child the order is: the skip check, then the solid or gradient fill,
     * then the accent lines.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // For a child that is being removed this can be RecyclerView.NO_POSITION. It is passed
            // to the provider unchanged.
            val position = parent.getChildAdapterPosition(child)

            val config = dataProvider?.getDecorationConfig(position)
            // A missing config means the child is decorated. Only an explicit false skips it, and
            // that skips the accent lines too.
            val skipAll = config != null && config.getShouldUseDecoration() == false

            if (skipAll) {
                continue
            }

            // Gradient children never call setShadowLayer, so clearing here means they are always
            // drawn without a shadow.
            fillPaint.clearShadowLayer()

            // The provider's per-position color wins over the constructor default. A null result
            // from both sends the child to the gradient branch.
            val backgroundColor = dataProvider?.getBackgroundColor(position) ?: this.backgroundColor

            // The shader is nulled because a previous child may have left a gradient on the shared
            // paint, which would override the solid color.
            if(dataProvider != null && backgroundColor != null) {
                fillPaint.shader = null
                fillPaint.color = backgroundColor

                // Spacing shrinks the decorated rectangle inward. For example, left 0 and right
                // 1080 with left and right spacing of 16 give 16 to 1064.
                parent.getDecoratedBoundsWithMargins(child, bounds)

                dataProvider.getSpacingProvider()?.getTopSpacing(position)?.let {
                    bounds.top += it
                }

                dataProvider.getSpacingProvider()?.getLeftSpacing(position)?.let {
                    bounds.left += it
                }

                dataProvider.getSpacingProvider()?.getRightSpacing(position)?.let {
                    bounds.right -= it
                }

                dataProvider.getSpacingProvider()?.getBottomSpacing(position)?.let {
                    bounds.bottom -= it
                }

                // These two radii decide the shape: both null means a plain rectangle, otherwise a
                // rounded path.
                val top = dataProvider.getTopRadius(position)
                val bottom = dataProvider.getBottomRadius(position)

                // Shadows are set only when enabled. The shared fillPaint's shadow is cleared at
                // the start of each child, so it does not carry over to later children.
                if (dataProvider.isShadowEnabled(position) == true) {
                    // The shadow blur is 8 in every case. It is offset 8 downward only when there
                    // is no top radius; with a top radius it is centered on the shape.
                    if (top == null) {
                        fillPaint.setShadowLayer(8f, 0f, 8f, shadowColor)
                    } else {
                        fillPaint.setShadowLayer(8f, 0f, 0f, shadowColor)
                    }
                }

                val cornerRadius = dataProvider.getCornerRadius(position)

                // When neither radius is set, the corner flags and cornerRadii are ignored.
                if (top == null && bottom == null) {
                    canvas.drawRect(bounds, fillPaint)
                } else {
                    // Create a path to draw rounded corners
                    val path = Path()


                    // Radii come in x/y pairs: top-left, top-right, bottom-right, bottom-left
                    if (cornerRadius != null) {
                        // Indices 0 and 1 are the top-left x/y pair and 4 and 5 the bottom-right
                        // pair. A null flag counts as enabled, so only an explicit false flattens
                        // a corner. For example, top 12, bottom 20 and isBottomRight false give
                        // 12,12 at indices 0 and 1 and 0,0 at indices 4 and 5.
                        for (i in 0..1) {

                            cornerRadii[i] = if (top != null && cornerRadius.isTopLeft != false) {
                                top
                            } else {
                                0f
                            }

                            cornerRadii[i + 4] = if (bottom != null && cornerRadius.isBottomRight != false) {
                                bottom
                            } else {
                                0f
                            }

                        }

                        // Indices 2 and 3 hold top-right and indices 6 and 7 hold bottom-left,
                        // completing all eight values.
                        for (i in 2..3) {
                            cornerRadii[i] =
                                if (top != null && cornerRadius.isTopRight != false) {
                                    top
                                } else {
                                    0f
                                }

                            cornerRadii[i + 4] = if (bottom != null && cornerRadius.isBottomLeft != false) {
                                bottom
                            } else {
                                0f
                            }

                        }
                    } else {

                        // Without flags, both corners on a side share its radius and a missing
                        // side gets 0. For example, top 12 and bottom null give
                        // 12,12,12,12,0,0,0,0.
                        for (i in 0..3) {
                            cornerRadii[i] = top ?: 0f

                            cornerRadii[i + 4] = bottom ?: 0f

                        }
                    }

                    // The winding direction does not change a filled single shape. The RectF copy
                    // includes the spacing insets already applied to bounds.
                    path.addRoundRect(RectF(bounds), cornerRadii, Path.Direction.CW)
                    canvas.drawPath(path, fillPaint)
                }
            }
            else if(dataProvider != null) {
                // Reached only when no solid color resolved. A null item draws no fill but still
                // lets the accent lines run.
                dataProvider.getItemData(position)?.let { item ->

                    val shouldUseGradient = item.gradientColorData?.colors?.size != null &&
                            item.gradientColorData?.colors?.size!! >= 2
                    // The item is passed on only when its raw color list has at least two entries.
                    val hasValidGradient = item?.takeIf {shouldUseGradient}
                    hasValidGradient?.let { gradientAccessor ->

                        val colors = mutableListOf<Int>().apply {
                                 // Colors that ViewUtils2 cannot resolve are dropped, so the list
                                 // can end up shorter than the data.
                                 gradientAccessor.gradientColorData
                                     ?.colors
                                     ?.forEach { colorData ->
                                         val color = ViewUtils2.getColorFromData(parent.context,colorData)
                                         color?.let(::add)
                                     }
                             }
                        // This leaves only the let block. With fewer than two resolved colors no
                        // fill is drawn, but the accent step below still runs.
                        if (colors.size < 2) return@let

                        val gradientOrientation =
                            ViewUtils2.getGradientOrientation(gradientAccessor.gradientColorData)

                        // The same inward spacing as the solid branch, so both fill kinds cover
                        // the same area.
                        parent.getDecoratedBoundsWithMargins(child, bounds)

                                dataProvider.getSpacingProvider()?.getTopSpacing(position)?.let {
                                    bounds.top += it
                                }

                                dataProvider.getSpacingProvider()?.getLeftSpacing(position)?.let {
                                    bounds.left += it
                                }

                                dataProvider.getSpacingProvider()?.getRightSpacing(position)?.let {
                                    bounds.right -= it
                                }

                                dataProvider.getSpacingProvider()?.getBottomSpacing(position)?.let {
                                    bounds.bottom -= it
                                }

                        // A fraction of the item height, used as the gradient's span. Null means
                        // the gradient covers the whole item.
                        val gradientStop = dataProvider.getGradientStop(position)

                            // The canvas width is used, not the item's bounds, so horizontal and
                            // diagonal gradients run across the full canvas whatever the item's
                            // left and right are.
                            val gradientWidth = canvas.width
                            val centerX = gradientWidth / 2f
                            if (gradientStop != null) {
                                // The gradient only covers the given fraction of the item height
                                val gradientHeight = bounds.bottom - bounds.top
                                // For example, top 100, bottom 300 and stop 0.5 give fadeHeight
                                // 100 and endY 200.
                                val fadeHeight = gradientHeight * gradientStop

                                val startY = bounds.top.toFloat()
                                val endY = bounds.top + fadeHeight

                                // Four Floats destructured from a List. In the horizontal cases
                                // both ends share the same y, so the color changes only along x
                                // and that y has no visible effect.
                                val (startX, startYPos, endXPos, endYPos) = when (gradientOrientation) {
                                    GradientDrawable.Orientation.TOP_BOTTOM -> listOf(centerX, startY, centerX, endY)
                                    GradientDrawable.Orientation.BOTTOM_TOP -> listOf(centerX, endY, centerX, startY)
                                    GradientDrawable.Orientation.LEFT_RIGHT -> listOf(0f, fadeHeight / 2, gradientWidth.toFloat(), fadeHeight / 2)
                                    GradientDrawable.Orientation.RIGHT_LEFT -> listOf(gradientWidth.toFloat(), fadeHeight / 2, 0f, fadeHeight / 2)
                                    GradientDrawable.Orientation.TL_BR -> listOf(0f, startY, gradientWidth.toFloat(), endY)
                                    GradientDrawable.Orientation.TR_BL -> listOf(gradientWidth.toFloat(), startY, 0f, endY)
                                    GradientDrawable.Orientation.BL_TR -> listOf(0f, endY, gradientWidth.toFloat(), startY)
                                    GradientDrawable.Orientation.BR_TL -> listOf(gradientWidth.toFloat(), endY, 0f, startY)
                                    else -> listOf(0f, fadeHeight / 2, gradientWidth.toFloat(), fadeHeight / 2) // Default to horizontal
                                }
                                // Null positions spread the colors evenly between the endpoints.
                                // CLAMP paints beyond each endpoint with that end's color.
                                val gradient = LinearGradient(
                                    startX, startYPos,
                                    endXPos, endYPos,
                                    colors.toIntArray(),
                                    null,
                                    Shader.TileMode.CLAMP
                                )
                                fillPaint.shader = gradient

                                // The item's own background is made transparent so the gradient
                                // drawn under it shows through. This changes the view's state, not
                                // just this frame.
                                parent.layoutManager?.findViewByPosition(position)?.setBackgroundColor(
                                    ContextCompat.getColor(parent.context, R.color.color_transparent)
                                )

                                val top = dataProvider.getTopRadius(position)
                                val bottom = dataProvider.getBottomRadius(position)
                                // With no radii the full bounds are filled, and the area past the
                                // fade end is painted with the clamped edge color.
                                if (top == null && bottom == null) {
                                    canvas.drawRect(bounds, fillPaint)
                                } else {
                                    // This branch ignores the per-corner flags: each side's
                                    // corners take its radius, or 0.
                                    for (i in 0..3) {
                                        cornerRadii[i] = top ?: 0f
                                        cornerRadii[i + 4] = bottom ?: 0f
                                    }
                                    val path = Path()
                                    val rectF = RectF(bounds)
                                    // With rounding, only the faded part is drawn. In the example
                                    // above the shape ends at 200 instead of 300.
                                    rectF.bottom = rectF.top  + fadeHeight
                                    path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
                                    canvas.drawPath(path, fillPaint)
                                }

                            } else {
                            // Used only as a y value for horizontal gradients.
                            val itemHeight = bounds.bottom - bounds.top
                                    // Without a stop, the gradient spans the whole item from its
                                    // top to its bottom edge.
                                    val (startX, startY, endX, endY) = when (gradientOrientation) {
                                        GradientDrawable.Orientation.TOP_BOTTOM -> listOf(
                                            centerX, bounds.top.toFloat(),
                                            centerX, bounds.bottom.toFloat()
                                        )
                                        GradientDrawable.Orientation.BOTTOM_TOP -> listOf(
                                            centerX, bounds.bottom.toFloat(),
                                            centerX, bounds.top.toFloat()
                                        )
                                        GradientDrawable.Orientation.LEFT_RIGHT -> listOf(
                                            0f, itemHeight / 2f,
                                            gradientWidth.toFloat(), itemHeight / 2f
                                        )
                                        GradientDrawable.Orientation.RIGHT_LEFT -> listOf(
                                            gradientWidth.toFloat(), itemHeight / 2f,
                                            0f, itemHeight / 2f
                                        )
                                        GradientDrawable.Orientation.TL_BR -> listOf(
                                            0f, bounds.top.toFloat(),
                                            gradientWidth.toFloat(), bounds.bottom.toFloat()
                                        )
                                        GradientDrawable.Orientation.TR_BL -> listOf(
                                            gradientWidth.toFloat(), bounds.top.toFloat(),
                                            0f, bounds.bottom.toFloat()
                                        )
                                        GradientDrawable.Orientation.BL_TR -> listOf(
                                            0f, bounds.bottom.toFloat(),
                                            gradientWidth.toFloat(), bounds.top.toFloat()
                                        )
                                        GradientDrawable.Orientation.BR_TL -> listOf(
                                            gradientWidth.toFloat(), bounds.bottom.toFloat(),
                                            0f, bounds.top.toFloat()
                                        )
                                        else -> listOf(0f, itemHeight / 2f, gradientWidth.toFloat(), itemHeight / 2f)
                                    }

                                    // Built the same way as the stop case, but with endpoints on
                                    // the full item bounds.
                                    val gradient = LinearGradient(
                                        startX, startY,
                                        endX, endY,
                                        colors.toIntArray(),
                                        null,
                                        Shader.TileMode.CLAMP
                                    )
                                    // Overwrites whatever shader the previous child left on the
                                    // shared paint.
                                    fillPaint.shader = gradient

                                    // Cleared for the same reason as in the stop case, so the
                                    // gradient is visible behind the item.
                                    parent.layoutManager?.findViewByPosition(position)?.setBackgroundColor(
                                        ContextCompat.getColor(parent.context, R.color.color_transparent)
                                    )

                                    // The same plain-rectangle test as the other branches, so
                                    // rounding works the same with or without a stop.
                                    val top = dataProvider.getTopRadius(position)
                                    val bottom = dataProvider.getBottomRadius(position)
                                    if (top == null && bottom == null) {
                                        canvas.drawRect(bounds, fillPaint)
                                    } else {
                                        // All eight radii are rewritten here, again without the
                                        // corner flags.
                                        for (i in 0..3) {
                                            cornerRadii[i] = top ?: 0f
                                            cornerRadii[i + 4] = bottom ?: 0f
                                        }
                                        val path = Path()
                                        // Unlike the stop case, the rounded shape covers the full
                                        // item height.
                                        path.addRoundRect(RectF(bounds), cornerRadii, Path.Direction.CW)
                                        canvas.drawPath(path, fillPaint)
                                    }


                        }
                    }
                }
            }

            // Accent lines use this child's bounds, re-filled below with the spacing applied.
            val accentColor = dataProvider?.getAccentColor(position)
            // Only the exact, case-sensitive string "top" changes placement. Null or any other
            // value gives the centered line.
            val labelPosition = dataProvider?.getLabelPosition(position)

            if (accentColor != null) {
                // Refilled because the fill branches may have skipped, or left bounds from an
                // earlier child.
                parent.getDecoratedBoundsWithMargins(child, bounds)
                dataProvider?.getSpacingProvider()?.let { spacing ->
                    spacing.getTopSpacing(position)?.let { bounds.top += it }
                    spacing.getLeftSpacing(position)?.let { bounds.left += it }
                    spacing.getRightSpacing(position)?.let { bounds.right -= it }
                    spacing.getBottomSpacing(position)?.let { bounds.bottom -= it }
                }
                strokePaint.color = accentColor
                // In ARGB, -1 is opaque white, used when no divider color was given.
                secondaryStrokePaint.color = dividerColor ?: -1

                // The nullable String.equals returns false for null, so "Top" or null both take
                // the centered branch.
                if (labelPosition.equals("top", ignoreCase = false)) {

                    // Draw vertical line from top (with padding)
                    val startX = bounds.left.toFloat()
                    val startY = (bounds.top + dividerOffset).toFloat()
                    // The length is capped to fit inside the item. For example, dividerLength 40,
                    // height 50, offset 10 and gap 4 give min(40, 32) = 32.
                    val maxLength = min(
                        dividerLength,
                        bounds.height()
                            .toFloat() - dividerOffset - 2 * dividerGap
                    )

                    // The primary line runs down the item's left edge, starting dividerOffset
                    // below its top.
                    canvas.drawLine(
                        startX, startY,
                        startX, startY + maxLength,
                        strokePaint
                    )

                    // Secondary line
                    val secondaryStartX = (bounds.left - dividerInset).toFloat()
                    // The secondary line uses the full dividerLength, not the capped length, and
                    // extends by dividerGap past both ends. It is drawn after the primary, so it
                    // paints over any overlap.
                    val secondaryStartY = (bounds.top + dividerOffset).toFloat()
                    canvas.drawLine(
                        secondaryStartX, secondaryStartY - dividerGap,
                        secondaryStartX, secondaryStartY + dividerLength + dividerGap,
                        secondaryStrokePaint
                    )

                } else {
                    // Default centered line
                    val centerY = bounds.top + bounds.height() / 2
                    // The left edge is shared with the top-placed case; only the vertical
                    // placement differs.
                    val startX = bounds.left.toFloat()
                    // centerY uses integer division. For example, top 100 and height 61 give
                    // centerY 130, and dividerLength 40 gives a line from 110 to 150.
                    val startY = centerY - dividerLength / 2
                    canvas.drawLine(
                        startX, startY,
                        startX, startY + dividerLength,
                        strokePaint
                    )

                    // Secondary line
                    val secondaryStartX = (bounds.left - dividerInset).toFloat()
                    val secondaryStartY = centerY - dividerLength / 2
                    // The line is offset dividerInset to the left and extended by dividerGap at
                    // each end, so with gap 4 it spans 106 to 154 in the example above.
                    canvas.drawLine(
                        secondaryStartX, secondaryStartY - dividerGap,
                        secondaryStartX, secondaryStartY + dividerLength + dividerGap,
                        secondaryStrokePaint
                    )
                }
            }

        }
    }

    /**
     * Per-position source for everything onDraw draws. Every member except getBackgroundColor
     * defaults to null, which means "not set" and falls back to the plain behavior of each step.
     */
    interface DataProvider{
        fun getCornerRadius(position: Int): CornerRadiusData? = null
        fun getBottomRadius(position: Int): Float? = null
        /**
         * The only abstract member. Returning null hands the position to the gradient path or
         * leaves it unfilled.
         */
        fun getBackgroundColor(position: Int): Int?
        fun getAccentColor(position: Int): Int? = null
        fun getTopRadius(position: Int): Float? = null
        fun getGradientStop(position: Int): Float? = null
        fun getItemData(position: Int): GradientColorAccessor? = null
        /**
         * Only true adds a shadow. Null and false behave the same.
         */
        fun isShadowEnabled(position: Int): Boolean? = null
        fun getSpacingProvider(): SpacingProvider? = null
        /**
         * Null leaves decoration on. Only a config whose getShouldUseDecoration is false removes
         * fill and accent lines.
         */
        fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
        /**
         * Compared case-sensitively with "top" in onDraw.
         */
        fun getLabelPosition(position: Int): String? = null
    }

    /**
     * Pixel insets applied to the decorated bounds: top and left are added, right and bottom
     * subtracted. A null side is left unchanged.
     */
    interface SpacingProvider {
        fun getTopSpacing(position: Int): Int?
        fun getBottomSpacing(position: Int): Int?
        fun getLeftSpacing(position: Int): Int?
        fun getRightSpacing(position: Int): Int?
    }
}
