/*
 * Shows an alert dialog. Builder packs the message and button labels into the fragment arguments,
 * and onCreateView reads them back into a bindable ViewModel. The ViewModel's setters notify data
 * binding so the inflated layout picks up each value. Its listener forwards button clicks to the
 * caller's ButtonListener and dismisses the dialog instead when there is none. Builder.show
 * creates the fragment, hands over the listener and arguments, and shows it through the activity's
 * support fragment manager. The bound root view gets a white GradientDrawable background.
 */
package com.zomato.android.zcommons.dialogs

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.android.zcommons.databinding.AlertDialogBinding
import com.zomato.commons.helpers.ResourceUtils

class ZCustomAlertDialog : DialogFragment() {

    /**
     * Both callbacks receive the dialog itself, so the caller decides whether and when to dismiss
     * it.
     */
    interface ButtonListener {
        fun onPositiveClick(dialog: ZCustomAlertDialog?)
        fun onNegativeClick(dialog: ZCustomAlertDialog?)
    }

    /**
     * Set only by Builder.show and not stored in the arguments. While it is null, each button
     * click dismisses the dialog.
     */
    private var listener: ButtonListener? = null

    class ViewModel : com.zomato.ui.atomiclib.utils.viewmodel.ViewModel() {
        /**
         * Each setter notifies data binding with a field id so the bound layout refreshes. A value
         * stays null when its argument is missing.
         */
        var message: String? = null
            @Bindable
            get() = field
            set(message) {
                field = message
                notifyPropertyChanged(309)
            }

        var positiveText: String? = null
            @Bindable
            get() = field
            set(positiveText) {
                field = positiveText
                notifyPropertyChanged(397)
            }

        var negativeText: String? = null
            @Bindable
            get() = field
            set(negativeText) {
                field = negativeText
                notifyPropertyChanged(334)
            }

        var listener: ButtonListener? = null
    }

    /**
     * Texts go into args as strings, resolved from their resource ids when the setter is called.
     * The listener is held separately and passed to the dialog in show.
     */
    class Builder(var activity: FragmentActivity) {
        var listener: ButtonListener? = null
        val args = Bundle()

        fun setPositiveText(@StringRes stringId: Int): Builder {
            args.putString("positive", ResourceUtils.getString(stringId))
            return this
        }

        fun setNegativeText(@StringRes stringId: Int): Builder {
            args.putString("negative", ResourceUtils.getString(stringId))
            return this
        }

        /** Stored under "message", the key onCreateView reads. */
        fun setMessage(message: String?): Builder {
            args.putString("message", message)
            return this
        }

        fun setListener(listener: ButtonListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * Each call creates a fresh dialog. STYLE_NO_TITLE hides the title area, and theme 0 keeps
         * the default dialog theme.
         */
        fun show() {
            val dialog = ZCustomAlertDialog()
            dialog.listener = listener
            dialog.arguments = args
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            dialog.show(activity.supportFragmentManager, "ZCustomAlertDialog")
        }

    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = ViewModel()
        // Builder.setMessage writes "message"; without it the message is null.
        viewModel.message = arguments?.getString("message")
        viewModel.positiveText = arguments?.getString("positive")
        viewModel.negativeText = arguments?.getString("negative")
        // Wraps the outer listener so that a missing one still leads to dismissal. The dialog
        // parameter passed to these methods is ignored in favour of this fragment.
        viewModel.listener = object : ButtonListener {
            override fun onPositiveClick(dialog: ZCustomAlertDialog?) {
                listener?.onPositiveClick(this@ZCustomAlertDialog) ?: this@ZCustomAlertDialog.dismiss()
            }

            override fun onNegativeClick(dialog: ZCustomAlertDialog?) {
                listener?.onNegativeClick(this@ZCustomAlertDialog) ?: this@ZCustomAlertDialog.dismiss()
            }

        }
        val alertDialogBinding: AlertDialogBinding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_alert_dialog_layout, container, false)
        alertDialogBinding.setViewModel(viewModel)
        // The corner radius is applied only when the size_4 dimension is positive; otherwise the
        // background keeps square corners.
        val backgroundColor = ResourceUtils.getColor(R.color.color_white)
        val cornerRadius = ResourceUtils.getDimension(R.dimen.size_4)
        val background: GradientDrawable = q.e(0, backgroundColor)
        if (cornerRadius > 0f) {
            background.cornerRadius = cornerRadius
        }
        alertDialogBinding.root.background = background
        return alertDialogBinding.root
    }
}
