package com.zomato.ui.atomiclib.atom.progress.progressView

import android.content.Context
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
    }

    /** Stops the spinner's animation; setting indeterminate off ends the running animation. */
    fun stop() {
        isIndeterminate = false
    }
}
