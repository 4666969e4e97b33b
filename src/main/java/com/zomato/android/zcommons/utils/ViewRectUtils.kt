/*
 * Measures where a view sits on screen, as a Rect.
 */
package com.zomato.android.zcommons.utils

import android.graphics.Rect
import android.view.View

object ViewRectUtils {

    /**
     * The view's bounds in screen coordinates.
     */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Origin (10, 20) and size 100x50 give Rect(10, 20, 110, 70).
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
