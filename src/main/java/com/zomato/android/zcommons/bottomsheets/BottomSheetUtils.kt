/*
 * Styles the header of a Material bottom sheet dialog. It makes the sheet's own frame transparent
 * so that the caller's container carries the colour and rounded corners. It then shows the close
 * and icon views and wires both to one click action. The top-level function does the work, and the
 * object only forwards to it, without the state-callback option.
 */
package com.zomato.android.zcommons.bottomsheets

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

fun setupBottomSheetHeader(
    dialog: Dialog?,
    container: View?,
    closeButton: View?,
    iconView: ZIconFontTextView?,
    backgroundColor: Int? = R.color.sushi_white,
    overrideColor: Int? = null,
    clickAction: () -> Unit = {},
    bottomSheetStateCallback: BottomSheetBehavior.BottomSheetCallback? = null
) {
    // A frame is found only when the dialog's layout has this view; with a null dialog or no such
    // view, every step that needs the frame is skipped.
    val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
    bottomSheet?.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
    // The sheet's state changes (expanded, dragging...) go to the caller's callback, if any.
    bottomSheetStateCallback?.let { callback -> bottomSheet?.let { BottomSheetBehavior.from(it).addBottomSheetCallback(callback) } }
    // Colour priority is overrideColor as an already resolved colour, then backgroundColor as a
    // resource id, then white; for example, both null gives sushi_white.
    container?.setBackgroundColor(
        overrideColor ?: backgroundColor?.let { ResourceUtils.getColor(it) } ?: ResourceUtils.getColor(
            R.color.sushi_white
        )
    )
    // The radius goes on the container, not the transparent frame, so the container's rounding is
    // what shows.
    ViewUtils.setCornerRadius(
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
        0,
        container
    )
    closeButton?.visibility = View.VISIBLE
    iconView?.visibility = View.VISIBLE
    iconView?.let {
        AccessibilityUtils.applyAccessibility(it)
    }
    // The icon and close button run the same clickAction, and the default does nothing, so a
    // caller must pass one for a tap to have any effect.
    iconView?.setOnClickListener {
        clickAction()
    }
    closeButton?.setOnClickListener {
        clickAction()
    }
}

/**
 * Holder form of [setupBottomSheetHeader] for callers that write `BottomSheetUtils.setupBottomSheetHeader(...)`.
 */
object BottomSheetUtils {
    @JvmStatic
    fun setupBottomSheetHeader(
        dialog: Dialog?,
        container: View?,
        closeButton: View?,
        iconView: ZIconFontTextView?,
        backgroundColor: Int? = R.color.sushi_white,
        overrideColor: Int? = null,
        clickAction: () -> Unit = {}
    ) = com.zomato.android.zcommons.bottomsheets.setupBottomSheetHeader(
        dialog, container, closeButton, iconView, backgroundColor, overrideColor, clickAction
    )
}
