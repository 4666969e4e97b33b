package payments.zomato.paymentkit.tokenisation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Alert shown when a tokenisation button's action is ALERT_BOX. Worked out from the opt-in sheet:
 * built from the button's alert box data and the flow's source, shown under TAG with the sheet as
 * target. Guess: a plain alert with the popup's title/message, its positive button dismissing it.
 */
class OneTimeUseSuccessDialog : DialogFragment() {

    private var alertBoxData: PopUp? = null
    private var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alertBoxData = arguments?.getSerializable(KEY_ALERT_BOX_DATA) as? PopUp
        source = arguments?.getString(KEY_SOURCE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = alertBoxData
        return AlertDialog.Builder(requireContext())
            .setTitle(data?.title)
            .setMessage(data?.message ?: data?.subtitle)
            .setPositiveButton(data?.positiveButton?.title ?: getString(android.R.string.ok)) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        const val TAG = "OneTimeUseSuccessDialog"
        private const val KEY_ALERT_BOX_DATA = "alert_box_data"
        private const val KEY_SOURCE = "source"

        fun getNewInstance(alertBoxData: PopUp?, source: String?): OneTimeUseSuccessDialog {
            return OneTimeUseSuccessDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_ALERT_BOX_DATA, alertBoxData)
                    putString(KEY_SOURCE, source)
                }
            }
        }
    }
}
