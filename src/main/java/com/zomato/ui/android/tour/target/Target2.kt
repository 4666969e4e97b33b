package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/** An interface to represent target views */
interface Target2 {

    /** Returns [Target2]'s bounds */
    fun getBounds(): Rect

    /** Returns [Target2]'s top */
    fun getTop(): Int

    /** Returns [Target2]'s bottom */
    fun getBottom(): Int

    /** Returns [Target2]'s right */
    fun getRight(): Int

    /** Returns [Target2]'s center point */
    fun getCenter(): Point

    /** Returns [Target2]'s width */
    fun getWidth(): Int

    /** Returns [Target2]'s height */
    fun getHeight(): Int

    /** Returns [Target2]'s view */
    fun getView(): View?
}
