package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.graphics.Color
import android.view.View
import com.library.zomato.ordering.menucart.views.MenuTouchListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

/**
 * View model of the video controls layouts: the play, control and rewind icons follow the controls'
 * visibility, and the loader is shown through its alpha.
 */
open class VideoControlsVM(listener: VideoEventListener?) : VideoAllControlsType1VM(listener) {

    /** Touches on the overlay go to this view model's gesture detector (MenuTouchListener's default case). */
    @JvmField
    var overlayTouchListener: MenuTouchListener? = MenuTouchListener(this, OVERLAY_TOUCH_CASE)

    open fun getRootVisibility(): Int = View.VISIBLE

    open fun getControlIconVisibility(): Int = controlsVisibility

    open fun getRewindIconVisibility(): Int = controlsVisibility

    open fun getLoaderPadding(): Int = 0

    open fun getLoaderBackgroundColor(): Int = Color.TRANSPARENT

    open fun getLoaderAlpha(): Float = if (loaderVisibility == View.VISIBLE) 1f else 0f

    open fun getMediaOverlayTouchListener(): View.OnTouchListener = View.OnTouchListener { _, event ->
        getTouchHandler().handleTouchEvent(event)
    }

    companion object {
        private const val OVERLAY_TOUCH_CASE = 3
    }
}
