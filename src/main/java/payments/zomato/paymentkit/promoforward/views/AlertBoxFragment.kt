/*
 * Shows a modal alert whose title, subtitle, icon and up to two buttons come from an AlertBoxData.
 * newInstance puts that data into the arguments, and onCreate reads it back. onCreateView inflates
 * the layout and keeps the views. onActivityCreated then sizes the window, fills in the views and
 * wires the buttons. Button clicks and dismissal go to a listener found on attach. The data must
 * be read in onCreate before onActivityCreated uses it.
 */
package payments.zomato.paymentkit.promoforward.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.ui.android.utils.CommonLib

class AlertBoxFragment: DialogFragment() {

    /**
     * Set only in onCreate from the arguments; because it is lateinit, reading it when no
     * arguments were given throws.
     */
    lateinit var alertBoxData: AlertBoxData

    /**
     * Callbacks for the host: only a positive click passes the shown data back, and onDismissed
     * runs on any dismissal.
     */
    interface AlertBoxListener {
        fun onPositiveClicked(dialog: Dialog?, alertBoxData: AlertBoxData)
        fun onNegativeClicked(dialog: Dialog?)
        fun onDismissed()
    }

    /**
     * Stays null when neither the parent nor the host implements the interface, and then clicks
     * and dismissals report nowhere.
     */
    var listener: AlertBoxListener? = null

    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var positiveButton: ZButton? = null
    private var negativeButton: ZButton? = null
    private var topIconView: ZIconFontTextView? = null
    private var positiveButtonLayout: LinearLayout? = null
    private var negativeButtonLayout: LinearLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the context. If a parent exists but does not implement the
        // interface, the context is never tried and the listener becomes null.
        listener =
            (parentFragment ?: context) as? AlertBoxListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null cast throws if the key is absent from the arguments.
            this.alertBoxData = it.getSerializable(ALERT_BOX_DATA_KEY) as AlertBoxData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.payments_alert_box_dialog, container, false)
        titleView = v.findViewById(R.id.title)
        subtitleView = v.findViewById(R.id.subtitle)
        positiveButton = v.findViewById(R.id.positive_button)
        negativeButton = v.findViewById(R.id.negative_button)
        topIconView = v.findViewById(R.id.topIcon)
        positiveButtonLayout = v.findViewById(R.id.positive_button_ll)
        negativeButtonLayout = v.findViewById(R.id.negative_button_ll)

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, a 1080-pixel-wide screen gives 810 pixels, while the height follows the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        dialog?.window?.let {
            // Clears the default window background so only the inflated layout is painted.
            PopupUtils.setWindowBackgroundColor(colorInt = Color.TRANSPARENT, window = it)
        }
        // Null counts as false, so the dialog keeps its default touch-outside behaviour unless the
        // flag is explicitly true.
        if (alertBoxData.shouldCancelOnTouchOutside == true) {
            dialog?.setCanceledOnTouchOutside(true)
        }
        titleView?.text = alertBoxData.title
        subtitleView?.text = alertBoxData.subtitle
        // A button stays visible only when it exists and its data carries a color
        var showPositiveButton = false
        alertBoxData.positiveButtonData?.let {
            positiveButton?.text = it.title
            it.color?.let { buttonColor ->
                positiveButton?.let { button ->
                    button.setTextColor(CommonLib.parseColor(buttonColor))
                    showPositiveButton = true
                }
            }
        }
        // For example, button data with a title but a null color still sets the text, yet the
        // whole layout is hidden.
        if (!showPositiveButton) {
            positiveButtonLayout?.visibility = View.GONE
        }
        var showNegativeButton = false
        alertBoxData.negativeButtonData?.let {
            negativeButton?.text = it.title
            it.color?.let { buttonColor ->
                negativeButton?.let { button ->
                    button.setTextColor(CommonLib.parseColor(buttonColor))
                    showNegativeButton = true
                }
            }
        }
        if (!showNegativeButton) {
            negativeButtonLayout?.visibility = View.GONE
        }
        // The icon is only ever made visible here; a null or empty value leaves whatever
        // visibility the layout gives it.
        if (!alertBoxData.iconResource.isNullOrEmpty()) {
            topIconView?.visibility = View.VISIBLE
            topIconView?.text = alertBoxData.iconResource
        }
        // The color is applied even when no icon text was set.
        alertBoxData.iconColor?.let {
            topIconView?.setTextColor(CommonLib.parseColor(it))
        }
        // The clicks only report to the listener; dismissing the dialog is left to the listener.
        positiveButton?.setOnClickListener {
            listener?.onPositiveClicked(dialog!!, alertBoxData)
        }
        negativeButton?.setOnClickListener {
            listener?.onNegativeClicked(dialog!!)
        }
        // The dimension resource is already in pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time.
        negativeButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_400))
        positiveButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_400))

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has handled the dismissal, for cancels as well as
        // button-driven dismissals.
        listener?.let { dismissListener ->
            // Dismissing before the alert data was set fails here
            alertBoxData
            dismissListener.onDismissed()
        }
    }

    companion object {
        /**
         * Shared by newInstance and onCreate.
         */
        val ALERT_BOX_DATA_KEY = "alert_box_data"

        /**
         * Arguments survive fragment recreation, so onCreate can read the data again afterwards.
         */
        fun newInstance(alertBoxData: AlertBoxData): AlertBoxFragment = AlertBoxFragment().apply {
            arguments = Bundle().apply { putSerializable(ALERT_BOX_DATA_KEY, alertBoxData) }
        }
    }

}
