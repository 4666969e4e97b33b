package com.zomato.ui.atomiclib.data

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

/**
 * A gradient of server colors. gradientAngle is the name of a GradientDrawable.Orientation
 * ("LEFT_RIGHT", "TOP_BOTTOM", ...); cornerRadius (px) and the stroke are set by the views.
 */
open class GradientColorData @JvmOverloads constructor(
    @SerializedName("colors") @Expose val colors: List<ColorData>? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Float = 0f,
    @SerializedName("angle") @Expose var gradientAngle: String? = null,
) : Serializable {

    var strokeColor: ZColorData? = null

    /** Stroke width in px; 0 draws no stroke. */
    var strokeWidth: Int = 0

    /** Per-corner radii in px (8 values, as GradientDrawable.cornerRadii); when set, it wins over cornerRadius. */
    var cornerRadiusArray: List<Float>? = null

    /** The colors that resolve, repeated when only one does, since a gradient needs two. */
    fun resolveColors(context: Context): IntArray {
        val resolved = colors?.mapNotNull { ViewUtils2.getColorFromData(context, it) }.orEmpty()
        return if (resolved.size == 1) intArrayOf(resolved[0], resolved[0]) else resolved.toIntArray()
    }

    internal fun parseOrientation(): GradientDrawable.Orientation? =
        GradientDrawable.Orientation.values().firstOrNull { it.name.equals(gradientAngle, ignoreCase = true) }

    /**
     * A drawable of this gradient with its corner radius and stroke. An orientation given here
     * wins; otherwise gradientAngle, and LEFT_RIGHT when that is missing or unknown.
     */
    @JvmOverloads
    fun getLinearGradientColorDrawable(
        context: Context,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
        orientation: GradientDrawable.Orientation? = null,
    ): GradientDrawable {
        val drawable = GradientDrawable(
            orientation ?: parseOrientation() ?: GradientDrawable.Orientation.LEFT_RIGHT,
            resolveColors(context)
        )
        drawable.gradientType = gradientType
        drawable.cornerRadius = cornerRadius
        cornerRadiusArray?.let { drawable.cornerRadii = it.toFloatArray() }
        strokeColor?.let { drawable.setStroke(strokeWidth, it.getColor(context)) }
        return drawable
    }

    /**
     * A horizontal shader across the width of text drawn at textSize in textTypeFace, to paint a
     * button's text with this gradient; null when no color resolves.
     */
    fun getGradientForButton(context: Context, text: String, textSize: Float, textTypeFace: Typeface?): Shader? {
        val resolved = resolveColors(context)
        if (resolved.isEmpty()) return null
        val paint = Paint().apply {
            this.textSize = textSize
            typeface = textTypeFace
        }
        val width = paint.measureText(text)
        return LinearGradient(0f, 0f, width, 0f, resolved, null, Shader.TileMode.CLAMP)
    }

    /**
     * A diagonal shader from the top-left to the bottom-right of a width x height area; null when
     * no color resolves.
     */
    fun getGradientForBounds(context: Context, width: Int, height: Int): Shader? {
        val resolved = resolveColors(context)
        if (resolved.isEmpty()) return null
        return LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), resolved, null, Shader.TileMode.CLAMP)
    }

    /**
     * The same shader for a text view's text, measured in the default typeface.
     */
    fun getGradientForText(context: Context, text: String, textSize: Float, textData: com.zomato.ui.atomiclib.data.text.ZTextData?): Shader? =
        getGradientForButton(context, text, textSize, null)
}
