package com.zomato.android.zcommons.utils.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Full page loader inside a screen's loader container: a centred indeterminate progress bar that
 * is added on show and removed on hide.
 */
object ZomatoUiHelper {

    private const val PAGE_LOADER_TAG = "page_loader"

    @JvmStatic
    fun showPageLoader(container: ViewGroup?) {
        container ?: return
        container.visibility = View.VISIBLE
        // One loader per container, however often it is shown.
        if (container.findViewWithTag<View>(PAGE_LOADER_TAG) != null) return
        val loader = ProgressBar(container.context).apply {
            tag = PAGE_LOADER_TAG
            isIndeterminate = true
        }
        container.addView(
            loader,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    @JvmStatic
    fun hidePageLoader(container: ViewGroup?) {
        container ?: return
        container.findViewWithTag<View>(PAGE_LOADER_TAG)?.let { container.removeView(it) }
    }
}
