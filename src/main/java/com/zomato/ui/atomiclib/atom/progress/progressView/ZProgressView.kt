package com.zomato.ui.atomiclib.atom.progress.progressView

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The app's indeterminate loading spinner; screens show and hide it while they load.
 */
open class ZProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    /** Starts the spinner's indeterminate animation (callers make the view visible themselves). */
    fun start() {
        isIndeterminate = true
        (indeterminateDrawable as? Animatable)?.start()
    }

    /** Stops the spinner's animation; the indeterminate drawable is stopped as well, since indeterminate-only styles ignore turning indeterminate off. */
    fun stop() {
        isIndeterminate = false
        (indeterminateDrawable as? Animatable)?.stop()
    }
}
