/*
 * Handles clicks for several screens. The type given at construction decides both which fragment
 * class the stored fragment is cast to and what runs. CLOSE dismisses a RetryFragment, and
 * CLOSE_V2 notifies the V2 view model before dismissing. Type 2 submits a tokenisation opt-in, and
 * any other value copies the bank transfer account number to the clipboard and shows a toast.
 */
package payments.zomato.paymentkit.retry

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.application.zomato.R
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.verification.view.BankTransferVerificationFrag

class RetryClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Every branch casts without a check, so the type must match the fragment's class: CLOSE
        // works only with a RetryFragment, and any unlisted value only with a
        // BankTransferVerificationFrag.
        when (type) {
            CLOSE -> (fragment as RetryFragment).dismiss()
            CLOSE_V2 -> (fragment as RetryV2BottomSheetFragment).run {
                // onBackPressed is called while the sheet is still attached, before dismiss
                // removes it.
                viewModel?.onBackPressed()
                dismiss()
            }
            2 -> (fragment as TokenisationOptInBottomSheetFragment).viewModel?.submitOptIn()
            else -> (fragment as BankTransferVerificationFrag).run {
                // Copy account number.
                val accountNumber = viewModel.repository.accountNumber
                val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The account number serves as both the clip's label and its text.
                val clipData = ClipData.newPlainText(accountNumber, accountNumber)
                cm.setPrimaryClip(clipData)

                // Success toast.
                val message = viewModel.resources.getString(R.string.renamedpayments_copied_account_number)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val CLOSE = 0
        const val CLOSE_V2 = 1
    }
}
