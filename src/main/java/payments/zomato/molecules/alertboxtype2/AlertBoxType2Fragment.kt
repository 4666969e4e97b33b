/*
 * Shows a dialog with an icon, a message and an optional bottom button, configured by
 * AlertBoxType2Data passed through the fragment arguments. newInstance stores the data and
 * onCreate reads it back. onCreateView binds the views and applies text style, rounded corners,
 * touch-outside cancelling and the button action, then onActivityCreated sizes the window and
 * fills in the content. roundedCornersApplied carries the corner decision between these two steps,
 * and on dismissal the data goes to the listener found at attach time.
 */
package payments.zomato.molecules.alertboxtype2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.ui.android.utils.ViewUtils

class AlertBoxType2Fragment : DialogFragment() {

    private var roundedCornersApplied = false
    private var listener: AlertBoxListener? = null
    private var data: AlertBoxType2Data? = null
    private lateinit var message: ZTextView
    private var bottomButton: ZButton? = null
    private var dialogContainer: ConstraintLayout? = null
    private lateinit var icon: ZIconFontTextView

    companion object {
        fun newInstance(data: AlertBoxType2Data): AlertBoxType2Fragment = AlertBoxType2Fragment().apply {
            // onCreate reads the data back under this same key.
            arguments = Bundle().apply { putSerializable("alert_box_type2_data", data) }
        }
    }

    interface AlertBoxListener {
        fun onDialogDismissed(data: AlertBoxType2Data?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getSerializable("alert_box_type2_data") as AlertBoxType2Data
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.payments_alert_box_type2, container, false)
        message = view.findViewById(com.appsflyer.R.id.message)
        icon = view.findViewById(com.appsflyer.R.id.icon)
        bottomButton = view.findViewById(R.id.bottom_button)
        dialogContainer = view.findViewById(R.id.dialog_container)
        data?.textStyle?.let {
            message.setTextAppearance(it)
        }
        // The flags are nullable, so only an explicit true enables them.
        if (data?.hasRoundedCorners == true) {
            val color = ContextCompat.getColor(requireContext(), R.color.sushi_white)
            ViewUtils.setRoundedBackground(resources.getDimensionPixelSize(R.dimen.dimen_18), color, dialogContainer)
            roundedCornersApplied = true
        }

        if (data?.shouldCancelOnTouchOutside == true) {
            dialog?.setCanceledOnTouchOutside(true)
        }
        // The dialog is dismissed first, and the activity is finished afterwards only when
        // shouldFinishActivity is true.
        bottomButton?.setOnClickListener {
            dismiss()
            if (data?.shouldFinishActivity == true) {
                activity?.finish()
            }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog takes three quarters of the screen width, for example 810 px on a 1080 px
        // wide display, and wraps its content height.
        val width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (roundedCornersApplied) {
            // This passes 0, which as an ARGB color is fully transparent, because the rounded
            // background is drawn on the container.
            dialog?.window?.let { PopupUtils.setWindowBackgroundColor(0, it) }
        }
        icon.text = data?.iconResource
        data?.iconColor?.let {
            icon.setTextColor(CommonLib.parseColor(it))
        }
        message.text = data?.message
        // The button is shown, labelled with the subtitle, only when a subtitle is given.
        // Otherwise it keeps the visibility set by its layout.
        data?.subtitle?.let {
            bottomButton?.visibility = View.VISIBLE
            bottomButton?.text = it
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment is preferred. If one exists but does not implement AlertBoxListener,
        // listener stays null and the host context is not tried.
        listener = (parentFragment ?: context) as? AlertBoxListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed(data)
    }

}
