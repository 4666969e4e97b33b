package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

fun View.setEmptyContentDescription() {
    val description = AtomicLibGlobals.getString3(R.string.accessibility_empty)
    setDescription(description)
}

/**
 * Throws on a null context, and returns 0.0f when the theme lacks disabledAlpha.
 */
fun getDisabledAlpha(context: Context?): Float {
    var value = 0.0f
    val ta = context!!.obtainStyledAttributes(null, intArrayOf(android.R.attr.disabledAlpha))
    try {
        value = ta.getFloat(0, value)
    } finally {
        // Always recycled, even if reading the attribute throws.
        ta.recycle()
    }
    return value
}

fun View.setToolbarBackDescription() {
    setDescription(AtomicLibGlobals.getString3(R.string.accessibility_toolbar_back))
}

fun View.setDescription(contentDescription: String?) {
    this.contentDescription = contentDescription
}
