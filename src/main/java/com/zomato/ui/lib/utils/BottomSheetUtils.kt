package com.zomato.ui.lib.utils

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference

/**
 * Helpers for bottom sheets whose close (cross) button floats above the sheet content.
 */
object BottomSheetUtils {

    /**
     * Wires a floating close button to a bottom sheet dialog. A tap on the button calls onClose.
     * Once the dialog shows, the sheet's own background is made transparent (the content
     * container draws the rounded card) and the close button container fades out as the sheet is
     * dragged down, disappearing when the sheet hides. contentContainer is the sheet's content
     * card; it is kept in the signature for callers that pass it and is not modified.
     */
    @JvmStatic
    fun setupBottomSheet(
        dialog: Dialog?,
        contentContainer: View?,
        closeButtonContainer: View?,
        closeButton: View?,
        onClose: () -> Unit
    ) {
        closeButton?.setOnClickListener { onClose() }
        closeButtonContainer?.visibility = View.VISIBLE
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        sheetDialog.setOnShowListener(DialogInterface.OnShowListener {
            val sheet: FrameLayout = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: return@OnShowListener
            sheet.background = ColorDrawable(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    closeButtonContainer?.visibility =
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) View.INVISIBLE else View.VISIBLE
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset runs from 0 (collapsed) down to -1 (hidden) while dismissing.
                    closeButtonContainer?.alpha = if (slideOffset < 0f) (1f + slideOffset).coerceIn(0f, 1f) else 1f
                }
            })
        })
    }

    @JvmStatic
    fun setupCloseButton(
        dialog: Dialog?,
        contentContainer: View?,
        closeButtonContainer: View?,
        closeButton: View?,
        onClose: () -> Unit
    ) = setupBottomSheet(dialog, contentContainer, closeButtonContainer, closeButton, onClose)

    @JvmStatic
    fun setupCrossButton(
        dialog: Dialog?,
        contentContainer: View?,
        crossButtonContainer: View?,
        crossButton: View?,
        onClose: () -> Unit
    ) = setupBottomSheet(dialog, contentContainer, crossButtonContainer, crossButton, onClose)

    /**
     * Shows a sheet (or any dialog fragment) on the activity if it is still alive; otherwise does
     * nothing.
     */
    @JvmStatic
    fun show(activityRef: WeakReference<out FragmentActivity?>?, sheet: DialogFragment, tag: String?) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return
        sheet.show(fragmentManager, tag)
    }
}
