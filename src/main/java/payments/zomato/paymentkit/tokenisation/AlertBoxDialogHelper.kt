/*
 * Builds an alert dialog from an optional server popup and shows it through the given fragment
 * manager. Each popup field is read null-safely, so a null popup still shows a dialog, just
 * without icon or text, and the icon code goes through hexToChar only when one is present.
 */
package payments.zomato.paymentkit.tokenisation

import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.utility.helpers.hexToChar

object AlertBoxDialogHelper {
    fun showAlertBox(
        fragmentManager: FragmentManager,
        popupData: Popup?,
        isDismissible: Boolean
    ) {
        // isDismissible only controls whether a touch outside closes the dialog; the text style is
        // fixed.
        val alertBoxData = AlertBoxType2Data(
            iconResource = popupData?.iconData?.code?.let { code -> hexToChar(code) },
            message = popupData?.message,
            iconColor = popupData?.iconData?.color,
            subtitle = popupData?.subtitle,
            shouldCancelOnTouchOutside = isDismissible,
            textStyle = R.style.PaymentsTextAppearance_Payments_Medium_NineteenSp
        )
        AlertBoxType2Fragment.newInstance(alertBoxData).show(fragmentManager, "Alert_box_fragment_type2")
    }
}
