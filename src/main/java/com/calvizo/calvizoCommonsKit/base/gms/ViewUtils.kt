/*
 * Size helpers that write into a view's existing layout params and assign them back, which makes
 * the view request a new layout; a null view or one without params is left unchanged.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.view.View
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Size helpers for the kit's views.
 */
object ViewUtils {

    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        view ?: return
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun setViewWidth(view: View?, width: Int) {
        // Unlike setViewHeight, the view comes first and the size second.
        view ?: return
        val params = view.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = ViewUtils2.dpToPx(dp)

    /**
     * Loads the image keeping the given width-to-height ratio.
     */
    @JvmStatic
    fun setImageAspectRatio(view: ImageView?, imageData: ImageData?, aspectRatio: Float?) {
        ViewUtils2.loadImageWithAspect(view, imageData, aspectRatio)
    }
}
