/*
 * Tints a SwitchCompat's thumb and track with separate colors for the checked and unchecked
 * states. Every constructor first reads four colors from styled attributes, falling back to app
 * colors, and then applies them as two-state tint lists.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ZSwitch : SwitchCompat {

    /**
     * These hold the resolved colors between readAttributes and applyTint; each constructor calls
     * readAttributes, so the zero defaults are always replaced.
     */
    private var checkedThumbColor: Int = 0
    private var uncheckedThumbColor: Int = 0

    private var checkedTrackColor: Int = 0
    private var uncheckedTrackColor: Int = 0

    /**
     * No attributes are passed here, so all four colors take their default values. That gives
     * the default thumb and track tint.
     */
    constructor(context: Context) : super(context) {
        readAttributes(context, null)
        applyTint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        applyTint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        applyTint()
    }

    /**
     * Indices 0 and 2 give the checked and unchecked thumb colors, and 1 and 3 the checked and
     * unchecked track colors. Both track colors default to the same grey, so without attributes
     * the track looks the same in both states.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StripStyleable.switchAttrs)
        checkedThumbColor = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.color_green)
        )
        uncheckedThumbColor = typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.color_light_grey)
        )
        checkedTrackColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.color_disabled_grey)
        )
        uncheckedTrackColor = typedArray.getColor(
            3,
            ContextCompat.getColor(context, R.color.color_disabled_grey)
        )
    }

    /**
     * ColorStateList uses the first spec that matches, and each color array lines up with the
     * states. A checked switch fails the not-checked spec and takes index 1, so its thumb shows
     * checkedThumbColor; an unchecked switch takes index 0.
     */
    fun applyTint() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val thumbColors = intArrayOf(uncheckedThumbColor, checkedThumbColor)
        val trackColors = intArrayOf(uncheckedTrackColor, checkedTrackColor)
        // Any failure while tinting is logged and not rethrown, so construction still succeeds
        // with the drawables left untinted.
        try {
            DrawableCompat.setTintList(
                DrawableCompat.wrap(thumbDrawable),
                ColorStateList(states, thumbColors)
            )
            DrawableCompat.setTintList(
                DrawableCompat.wrap(trackDrawable),
                ColorStateList(
                    states, trackColors
                )
            )
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }
}
