/*
 * A dialog fragment that asks whether to quit, with a faintly dimmed backdrop and a white rounded
 * panel. Its two buttons send the choice to the host activity, which must implement
 * QuitDialogListener for any click to have an effect.
 */
package com.application.zomato.npsreview.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.QuitDialogLayoutBinding
import com.zomato.ui.android.utils.ViewUtils

class QuitDialog : DialogFragment() {
    companion object {
        const val initialValue = 0

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.let {
            // A dim amount of 0.1 leaves the screen behind nearly undimmed.
            it.dimAmount = 0.1f
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = QuitDialogLayoutBinding.inflate(inflater, parent, false)
        // When the activity does not implement QuitDialogListener, both buttons do nothing.
        binding.dismissButton.setOnClickListener {
            (activity as? QuitDialogListener)?.onDismiss(this)
        }

        binding.confirmButton.setOnClickListener {
            (activity as? QuitDialogListener)?.onConfirm(this)
        }
        // Touches outside the panel do not close the dialog, so it ends only through the listener.
        dialog?.setCanceledOnTouchOutside(false)

        val shapeColor = ResourceUtils.getColor(R.color.color_white);
        // The white background uses corners rounded by the base spacing dimension.
        val drawable =
            ViewUtils.getRoundedDrawable(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                shapeColor
            )

        binding.rootLayout.setOnTouchListener(NoTouchListener())
        binding.rootLayout.background = drawable
        return binding.root
    }

    /**
     * Both buttons pass this dialog to the listener, so the nullable parameter of onConfirm is
     * never null here.
     */
    interface QuitDialogListener  {
        fun onConfirm(dialog: QuitDialog?)
        fun onDismiss(dialog: QuitDialog)
    }
}
