/*
 * Turns LiveData values into UI actions on a CardCVVFragment, and the constructor mode picks how
 * each value is cast and handled. In mode 0, a ReCacheCVVResult either finishes the host activity
 * with RESULT_OK and an eligibility map, or shows its error message as a toast. Any other mode
 * treats the value as a PopUp and shows it as an alert dialog. A null value is ignored in both
 * paths.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.tokenisation.PopUp
import payments.zomato.ui.android.utils.ViewUtils

// Mode 0 observes CVV recache results; any other mode observes pop-ups to show.
class CardCVVResultObserver(private val fragment: CardCVVFragment, private val mode: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            // The cast is unchecked in practice, so a mode-0 observer that gets a non-null value
            // of another type throws ClassCastException.
            0 -> onChangedMain(t as ReCacheCVVResult?)
            else -> onChangedPopUp(t as PopUp?)
        }
    }

    private fun onChangedMain(cvvResult: ReCacheCVVResult?) {
        cvvResult?.let {
            when (it) {
                is ReCacheCVVResult.Success -> {
                    // A Success whose success flag is false does nothing, so the screen stays open
                    // with no message.
                    if (it.success) {
                        val intent = Intent()
                        // The map is returned even when it is empty. The card_save_consent key is
                        // added only when the card asks for consent, with "1" if the checkbox is
                        // ticked and "0" otherwise.
                        val sdkEligibilityInfo = HashMap<String, String>(1)
                        val cardCvvDetails =
                            fragment.viewModel.recacheModel.zCard.cardCvvDetails
                        if (cardCvvDetails != null && cardCvvDetails.shouldSendConsent == true) {
                            sdkEligibilityInfo["card_save_consent"] =
                                if (fragment.binding.saveCardCheckBox.isChecked) "1" else "0"
                        }
                        intent.putExtra(
                            "extra_eligibility_info",
                            sdkEligibilityInfo
                        )

                        // The safe call skips hiding the keyboard if the fragment is detached, but
                        // requireActivity below would then throw.
                        fragment.activity?.let { activity -> ViewUtils.hideKeyboard(activity) }

                        fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                        fragment.requireActivity().finish()
                    }
                }

                is ReCacheCVVResult.Error -> {
                    Toast.makeText(fragment.context, it.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onChangedPopUp(popUp: PopUp?) {
        popUp?.let { popUpData ->
            val alertBoxData = AlertBoxData(
                title = popUpData.title,
                message = popUpData.message,
                positiveCTA = popUpData.positiveButton,
                negativeCTA = popUpData.negativeButton,
                shouldDisableLinks = true
            )
            val alertBoxDialogFragment = AlertBoxFragment.Companion.newInstance(
                alertBoxData = alertBoxData
            )
            // The dialog is not cancelable, so the user must press one of its buttons to dismiss
            // it.
            alertBoxDialogFragment.isCancelable = false
            alertBoxDialogFragment.show(
                fragment.childFragmentManager,
                "AlertBoxFragment"
            )
        }
    }
}
