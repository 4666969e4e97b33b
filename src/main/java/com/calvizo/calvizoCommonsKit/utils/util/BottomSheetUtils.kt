/*
 * Styles a bottom sheet dialog. It makes the frame found by the design_bottom_sheet id
 * transparent, paints the root container white with rounded corners, shows the separator and close
 * icon, and wires both to the same clickAction. Every argument is nullable, and each step is
 * skipped through a safe call when its target is null.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

object BottomSheetUtils {

    fun applyBottomSheetStyle(
        dialog: Dialog?,
        rootContainer: ViewGroup?,
        bottomSheetSeparator: FrameLayout?,
        closeIcon: ZIconFontTextView?,
        clickAction: () -> Unit
    ) {
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(
            ResourceUtils.getColor(R.color.qd_color_transparent)
        )
        rootContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        // The corner radius comes from sushi_spacing_base and is applied only when the container
        // has a context to read resources from.
        rootContainer?.context?.resources?.let {
            ViewUtils2.applyCornerRadius(it.getDimension(R.dimen.sushi_spacing_base), 0, rootContainer)
        }
        bottomSheetSeparator?.visibility = View.VISIBLE
        closeIcon?.visibility = View.VISIBLE
        // The close icon and the separator get different listener classes, but with clickType 0
        // both simply run clickAction on each click.
        closeIcon?.setOnClickListener(
            DelegatingClickListener(
                0,
                clickAction
            )
        )
        bottomSheetSeparator?.setOnClickListener(
            SingleActionClickListener(
                0,
                clickAction
            )
        )
    }
}
