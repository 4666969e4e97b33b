package com.zomato.crystal.view

import android.view.View

/**
 * View sizing helpers shared with the ordering screens. Each one sets the height of the view's
 * layout params and does nothing for a null view or a view without layout params.
 */
object CrystalUtils {

    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun setHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun setLayoutHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun applyScrollOffset(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun applyToView(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun resetOffset(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun update(height: Int, view: View?) = setViewHeight(height, view)

    /**
     * Gives the overlay the measured height of the container it covers.
     */
    @JvmStatic
    fun setupOverlay(container: View?, overlay: View?) {
        container ?: return
        setViewHeight(container.height, overlay)
    }
}
