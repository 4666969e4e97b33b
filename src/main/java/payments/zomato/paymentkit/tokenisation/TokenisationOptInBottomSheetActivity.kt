/*
 * Hosts the tokenisation opt-in bottom sheet in a transparent activity and reacts to its
 * callbacks. onCreate stores the init data and shows the sheet once. When an alert response
 * carries a popup, it is turned into a non-cancelable alert dialog. A positive tap whose action is
 * open_tokenization_screen starts CardTokenisationActivity with the stored data. The sheet closing
 * or either alert button finishes this activity.
 */
package payments.zomato.paymentkit.tokenisation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.utility.helpers.hexToChar
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment

class TokenisationOptInBottomSheetActivity : BaseTransparentActivity(),
    TokenisationOptInBottomSheetFragment.OptInListener, AlertBoxFragment.AlertBoxListener,
    AlertBoxType2Fragment.AlertBoxListener {

    /**
     * Set only in onCreate and read when the positive button is tapped.
     */
    @JvmField
    var initData: TokenisationInitData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read on every creation, recreation too, and kept only if the extra really is
        // TokenisationInitData; otherwise it stays null and the tokenisation screen can't open later.
        this.initData = intent?.extras?.getSerializable("init_model") as? TokenisationInitData
        // Only on a fresh start; after recreation the fragment manager restores the sheet itself.
        if (savedInstanceState == null) {
            val bottomSheetFragmentAtThisResumption = supportFragmentManager.findFragmentByTag("FullPageOptInBottomSheetFragment")
            // The tag check keeps a second sheet from being stacked on one already attached.
            if (bottomSheetFragmentAtThisResumption !is TokenisationOptInBottomSheetFragment) {
                val tokenisationOptInBottomSheetFragment: TokenisationOptInBottomSheetFragment = TokenisationOptInBottomSheetFragment()
                // The sheet receives the whole extras bundle, init_model included.
                tokenisationOptInBottomSheetFragment.arguments = intent?.extras
                tokenisationOptInBottomSheetFragment.show(supportFragmentManager, "FullPageOptInBottomSheetFragment")
            }
        }
    }

    override fun onDismissed() {
        finish()
    }

    override fun onAlertBoxResponse(alertBoxDataResponse: AlertBoxDataResponse) {
        // With no popup nothing is shown and the activity stays open.
        alertBoxDataResponse.popUp?.let { popupData ->
            val alertBoxData = AlertBoxData(
                hexToChar(popupData.icon?.code),
                popupData.icon?.color,
                popupData.title,
                popupData.message,
                popupData.positiveButton,
                popupData.negativeButton,
                true
            )

            AlertBoxFragment.newInstance(alertBoxData)
                .apply {
                    // Not cancelable, so back press or an outside tap can't dismiss it.
                    isCancelable = false
                    show(supportFragmentManager, "AlertBoxFragment")
                }
        }
    }

    override fun onPositiveClicked(dialog: Dialog?, alertBoxData: AlertBoxData) {
        dialog?.dismiss()
        val positiveButtonData = alertBoxData.positiveButtonData
        // Any other action, or a null button, just closes; the extra key passed on is init_data,
        // not the init_model read in onCreate.
        if (positiveButtonData?.action == "open_tokenization_screen"){
            initData?.let { data ->
                val intent: Intent = Intent(this, CardTokenisationActivity::class.java).apply {
                    putExtra("init_data", data)
                }
                startActivity(intent)
            }
        }
        // Runs in every case, after the tokenisation screen is started if it was.
        finish()
    }

    override fun onNegativeClicked(dialog: Dialog?) {
        dialog?.dismiss()
        finish()
    }

    override fun onDialogDismissed(alertBoxData: AlertBoxType2Data?) {
        // A null data or a false flag leaves the activity open.
        if (alertBoxData?.shouldFinishActivity == true) {
            finish()
        }
    }
}
