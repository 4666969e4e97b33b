/*
 * Hosts the autopay bottom sheet in a transparent activity. On first creation it shows the sheet
 * fragment with the launching intent's extras as its arguments. It shows popups the fragment asks
 * for as alert boxes, and finishes with RESULT_OK once an alert box is dismissed.
 */
package payments.zomato.paymentkit.autopay

import android.app.Activity
import android.os.Bundle
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.tokenisation.AlertBoxDialogHelper

class AutoPayBottomSheetActivity
    : BaseTransparentActivity(),
    AutoPayBottomSheetFragment.PopupListener,
    AlertBoxType2Fragment.AlertBoxListener {

    companion object {
        const val TAG_FRAGMENT = "autopay_fragment"
    }

    override fun onDialogDismissed(data: AlertBoxType2Data?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showPopup(data: Popup) {
        AlertBoxDialogHelper.showAlertBox(supportFragmentManager, data, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start: after recreation the fragment manager restores the sheet it
        // was showing, so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            val currentFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            if (currentFragment !is AutoPayBottomSheetFragment) {
                val fragment = AutoPayBottomSheetFragment()
                fragment.arguments = intent.extras
                fragment.show(supportFragmentManager, TAG_FRAGMENT)
            }
        }
    }
}
