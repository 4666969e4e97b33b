package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Base of screens shown as a bottom sheet over a dimmed overlay. BottomSheetActivityCallback fades
 * [overlayView] while the sheet slides and swaps the background of [bottomSheetView] between the
 * rounded (collapsed, hidden) and the basic (expanded) drawable.
 */
abstract class BottomSheetHelperActivity : BaseAppCompactActivity() {

    enum class BottomSheetDrawableType { ROUNDED, BASIC }

    var overlayView: View? = null

    var bottomSheetView: View? = null

    /** Rounded gives the sheet rounded top corners; basic a plain white background. */
    fun applyDrawableType(type: BottomSheetDrawableType) {
        val topRadius = if (type == BottomSheetDrawableType.ROUNDED) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
        } else 0f
        ViewUtils2.setRoundedBackground(topRadius, 0f, ResourceUtils.getColor(R.color.sushi_white), bottomSheetView)
    }

    /** Closing the sheet ends the screen. */
    fun closeSheet() {
        finish()
    }
}
