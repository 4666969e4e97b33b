package com.zomato.ui.lib.organisms.snippets.imagetext.v2type25

import android.content.Context
import com.application.zomato.R

// Supplies the micro spacing as a whole pixel size.
internal class SpacingMicroSupplier(private val context: Context) : () -> Float {
    /**
     * getDimensionPixelSize rounds the dimension to a whole pixel count, so the Float returned
     * never has a fractional part.
     */
    override fun invoke(): Float = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
}
