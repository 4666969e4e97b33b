package com.calvizo.calvizoCommonsKit.ui.popup

import android.content.res.Resources
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The text size in pixels of a text view type.
 */
fun ZTextView.Companion.getTextSizeForType(viewType: Int, resources: Resources): Int =
    resources.getDimensionPixelSize(getTextSizeRes(viewType))

/**
 * The text size of a text view type as a pixel offset, truncated toward zero.
 */
fun ZTextView.Companion.getTextViewDimensionOffset(viewType: Int, resources: Resources): Int =
    resources.getDimensionPixelOffset(getTextSizeRes(viewType))
