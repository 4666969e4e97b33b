/*
 * One observer class serves several screens. The type number picks how target is cast and what
 * each emitted value does: returning a chosen bank or payment method as an activity result,
 * showing toasts, tinting a background, building a bullet list or updating wallet pills. Both
 * target and value are cast without checks, so pairing a type with the wrong screen or value type
 * throws ClassCastException on the first emission.
 */
package payments.zomato.paymentkit.banksv2

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.FragmentScrollRunnable
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import kotlin.jvm.internal.Ref
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.wallet.ZWalletPillData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

internal class BankOptionsObserver(private val target: Any, val type: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // Returns the chosen bank to the caller, logs the choice with the bank id and
                // type, then closes the screen.
                with(target as BankOptionsActivity) {
                    it as BankSelection
                    val resultIntent = Intent()
                    // The bank type is used as the extra key, so the caller must read the result
                    // under that same string.
                    resultIntent.putExtra(it.bankType, it.bank)
                    PaymentTracker.trackEvent("SDKBankOptionsBankSelected", it.bank.id.toString(), it.bankType)
                    // The result must be set before finish so that the caller receives it.
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    Unit
                }
            }
            1 -> {
                with(target as PaymentOptionsActivity) {
                    it as String?
                    if (it != null) {
                        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                    }
                    Unit
                }
            }
            2 -> {
                with(target as PaymentsActivity) {
                    // The emitted value carries nothing; it only signals that the activity should
                    // return.
                    it as Void?
                    val resultIntent = Intent()
                    val extras = intent.extras
                    // The launching intent's message is copied through; with no extras or no such
                    // key, the extra is null.
                    resultIntent.putExtra("message", extras?.getString("message"))
                    returnResult(resultIntent)
                    Unit
                }
            }
            3 -> {
                with(target as RetryFragment) {
                    it as ColorData?
                    if (it != null) {
                        // A detached fragment has no context, so the tint is skipped.
                        val fragmentContext = context
                        if (fragmentContext != null) {
                            container?.setBackgroundColor(ZColorData.create(it).getColor(fragmentContext))
                        }
                    }
                    Unit
                }
            }
            4 -> {
                with(target as RetryV2BottomSheetFragment) {
                    it as PaymentOptionsUtils.ResultData
                    val resultIntent = Intent()
                    // The payment method name is the extra key and its data is the value; the same
                    // intent goes to the view model and also becomes the activity result.
                    resultIntent.putExtra(it.paymentMethod, it.paymentMethodData)
                    viewModel?.launchIntent(resultIntent)
                    // With no host activity, both the result and finish are skipped.
                    activity?.setResult(Activity.RESULT_OK, resultIntent)
                    activity?.finish()
                    Unit
                }
            }
            5 -> {
                with(target as CardTokenisationFragment) {
                    it as String?
                    val hostActivity = activity
                    // The toast is shown only while the host activity is neither finishing nor
                    // destroyed.
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        Toast.makeText(hostActivity, it, Toast.LENGTH_LONG).show()
                    }
                    Unit
                }
            }
            6 -> {
                with(target as TopUpWalletActivity) {
                    it as PaymentInstrument
                    paymentInstrument = it
                    Unit
                }
            }
            7 -> {
                with(target as VPAVerificationActivity) {
                    it as List<String?>
                    if (it.isEmpty()) {
                        // An empty list hides the bullet text entirely.
                        bulletPointsTextView?.visibility = View.GONE
                    } else {
                        // Each entry is shown as a bullet point, separated by a blank line
                        val builder = SpannableStringBuilder()
                        val bulletGap = resources.getDimensionPixelOffset(R.dimen.dimen_10)
                        val size = it.size
                        for (i in 0 until size) {
                            // A null entry becomes an empty bullet. For example, ["A", null, "B"]
                            // gives bullet A, a blank line, an empty bullet, a blank line, then
                            // bullet B.
                            val text = it[i] ?: ""
                            val spannable = SpannableString(text)
                            spannable.setSpan(BulletSpan(bulletGap), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            builder.append(spannable)
                            // The blank-line separator goes only between entries, never after the
                            // last one.
                            if (i + 1 < it.size) {
                                builder.append("\n\n")
                            }
                        }
                        bulletPointsTextView?.visibility = View.VISIBLE
                        bulletPointsTextView?.text = builder
                    }
                    Unit
                }
            }
            else -> {
                with(target as ZWalletDashboardFragment) {
                    it as List<ZWalletPillData>
                    // This is the adapter position of the row holding the pills; when none is
                    // found, nothing is updated.
                    val position = ZWalletUtil.findFirstBorderData(adapter).first
                    if (position != null) {
                        // Index of the selected pill, read by the runnable posted below
                        val selectedIndex = Ref.IntRef()
                        selectedIndex.element = -1
                        // If that row is not horizontal data, the loop below changes nothing.
                        val horizontalData = adapter?.getItem(position) as? HorizontalRvData
                        for (pill in it) {
                            val items = horizontalData?.horizontalListItems
                            if (items != null) {
                                // Finds the pill in the row by id, skipping items of other types.
                                val index = items.indexOfFirst { item -> item is ZWalletPillData && item.id == pill.id }
                                // If several pills are marked selected, the last one wins.
                                if (pill.isSelected == true) {
                                    selectedIndex.element = index
                                }
                                // A payload notification asks the row to apply ItemUpdate at that
                                // index rather than rebinding the whole row.
                                adapter?.notifyItemChanged(position, HorizontalListVR.HorizontalVRPayload.ItemUpdate(index, pill))
                            }
                        }
                        // The scroll happens only when a selected pill was found. It is posted so
                        // that it runs on a later pass of the UI thread, after the updates above
                        // are sent.
                        if (selectedIndex.element != -1) {
                            view?.post(FragmentScrollRunnable(this, position, selectedIndex))
                        }
                    }
                    Unit
                }
            }
        }
    }

}
