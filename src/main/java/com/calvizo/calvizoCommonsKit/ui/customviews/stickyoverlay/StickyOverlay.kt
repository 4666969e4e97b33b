/*
 * A frame layout that creates one header overlay pinned to its top and one footer overlay pinned
 * to its bottom, both full width and wrapping their height. getOverlay and getStickyView pick
 * between the two by sticky type.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlayListener
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyFooterOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyHeaderOverlay

/**
 * Laid over a list: a header overlay at the top and a footer overlay at the bottom.
 */
class StickyOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val headerOverlay = StickyHeaderOverlay(context)

    val footerOverlay = StickyFooterOverlay(context)

    /**
     * Added in this order, the footer is drawn above the header wherever the two overlap.
     */
    init {
        addView(headerOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(footerOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /**
     * Only FOOTER selects the footer overlay; every other type gets the header.
     */
    fun getOverlay(type: StickyType): StickyOverlayListener =
        if (type == StickyType.FOOTER) footerOverlay else headerOverlay

    fun getStickyView(type: StickyType): StickyOverlayListener = getOverlay(type)
}
