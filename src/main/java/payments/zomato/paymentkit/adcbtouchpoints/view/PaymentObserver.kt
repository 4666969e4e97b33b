/*
 * Routes LiveData updates to one of several payment screens or an adapter. The integer kind picks
 * a branch. That branch casts target to the matching type, casts the observed value to the type it
 * expects, and applies it to views, activity results or navigation. Kinds 0 to 10 each have their
 * own branch, and any other kind falls through to the BankTransferVerificationActivity branch. A
 * mismatched target and kind, or a value of the wrong type, fails at the cast with an exception
 * instead of being skipped.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.cards.response.cvvscreen.CardConsentToken
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retry.recyclerview.RetryAdapter
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.ui.android.utils.ViewUtils
import java.util.HashMap

/**
 * Shared observer for several payment screens; [kind] selects which screen [target] is
 * and how the observed value is applied to it.
 */
@Suppress("UNCHECKED_CAST")
class PaymentObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Each branch returns Unit from its run block, so one branch handles each update and nothing
     * runs after the when.
     */
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> return (target as ADCBTouchPointsActivity).run {
                // A null amount is allowed and is stored as the string "null" in the result map.
                // For example, 12.5f is stored as "12.5".
                val amount = data as Float?
                val resultBundle = HashMap<String, String>()
                resultBundle["touchpoint"] = amount.toString()

                val extras = Intent().apply {
                    putExtra(
                        "extra_eligibility_info",
                        resultBundle
                    )
                }
                // The result is set before finish so that the calling activity receives the map
                // under extra_eligibility_info.
                setResult(Activity.RESULT_OK, extras)
                finish()
            }
            1 -> return (target as AutoPayBottomSheetFragment).run {
                // The cast is non-nullable, so this branch needs a header on every update, and a
                // null value throws.
                val header = data as Header
                PaymentsBindingAdapters.bindText(headerTitle, header.title, null)
                PaymentsBindingAdapters.bindText(headerSubtitle, header.subtitle, null)
            }
            2 -> return (target as CardCVVFragment).run {
                val token = data as CardConsentToken?
                if (token == null) {
                    // Without a consent token, the save-card option is hidden entirely.
                    binding.saveCardCheckBox.visibility = View.GONE
                } else {
                    binding.saveCardCheckBox.visibility = View.VISIBLE
                    binding.saveCardCheckBox.text = token.text

                    // A null pretick keeps whatever checked state the box already has, such as one
                    // the user set.
                    token.pretick?.let {
                        binding.saveCardCheckBox.isChecked = it
                    }
                }
            }
            3 -> return (target as NativeOTPActivity).run {
                val showProgress = data as Boolean?
                showProgress?.let {

                    // Reached only for a non-null value, so a null update changes nothing.
                    // Otherwise the keyboard is dismissed whether the overlay is being shown or
                    // hidden.
                    ViewUtils.hideKeyboard(this@run)

                    if (it) {
                        overlayView?.visibility = View.VISIBLE
                    } else {
                        overlayView?.visibility = View.GONE
                    }
                }
            }
            4 -> return (target as PaymentOptionsActivity).run {
                val header = data as Header?
                when (page) {
                    // Only the SELECT page reacts, and every other page type ignores header
                    // updates.
                    PaymentOptionsPageType.SELECT -> {
                        // With no header, the default title string is shown. The return then skips
                        // all colour and subtitle handling, so earlier colours and subtitle stay
                        // as they were.
                        if (header == null) {
                            titleView?.run {
                                text = getString(R.string.payments_select_payment_method_title)
                            }
                            return@run
                        }

                        titleView?.text = header.title
                        // A missing title colour resets the title to sushi_black instead of
                        // keeping a previous colour.
                        header.titleColor?.let { titleColor ->
                            titleView?.run {
                                setTextColor(CommonLib.parseColor(titleColor))
                            }
                        } ?: titleView?.run {
                            setTextColor(resources.getColor(R.color.sushi_black))
                        }

                        // The subtitle view is touched only when a subtitle is present. A null
                        // subtitle leaves its current visibility and text unchanged.
                        header.subtitle?.let { subtitle ->
                            subtitleView?.visibility = View.VISIBLE
                            subtitleView?.text = subtitle
                            header.subtitleColor?.let { subtitleColor ->
                                subtitleView?.setTextColor(CommonLib.parseColor(subtitleColor))
                            } ?: subtitleView?.run {
                                setTextColor(resources.getColor(R.color.sushi_blue_500))
                            }
                        }
                    }
                    else -> { }
                }
            }
            5 -> return (target as PaymentsActivity).run {
                val bundle = data as Bundle
                // The bundle is forwarded unchanged under init_bundle, and the outcome returns
                // through onActivityResult under otpRequestCode.
                val intent = Intent(this, NativeOTPActivity::class.java)
                intent.putExtra("init_bundle", bundle)
                startActivityForResult(intent, otpRequestCode)
            }
            6 -> return (target as MultipleEligibleFragment).run {
                // The cast is non-nullable, so a null value throws instead of hiding the view.
                val show = data as Boolean
                noContentView.visibility = if (show) View.VISIBLE else View.GONE
            }
            7 -> return (target as NoneEligibleFragment).run {
                val message = data as String?
                // Only show the toast while the fragment is attached to a live activity
                takeIf { isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    // A null message falls back to the generic payments error string.
                    Toast.makeText(context, message ?: getString(R.string.payments_error_message), Toast.LENGTH_SHORT).show()
                }
            }
            8 -> return (target as RetryAdapter).run {
                // The element type of the list is not checked by the cast, and a null value is
                // passed to submitList as is.
                val list = data as List<Nothing>?
                submitList(list)
            }
            9 -> return (target as RetryFragment).run {
                val text = data as String?
                PaymentsBindingAdapters.bindText(rvTitleView, text, null)
            }
            10 -> return (target as VPAVerificationActivity).run {
                // A null message leaves the current header text in place.
                val message = data as String?
                message?.run {
                    headerText?.text = message
                }
            }
            else -> return (target as BankTransferVerificationActivity).run {
                // Only counts of 0 or 1 finish the screen with a result. A null count or any
                // larger one leaves it open.
                val count = data as Int?
                if (count == 0 || count == 1) finishWithResult()
            }
        }
    }
}
