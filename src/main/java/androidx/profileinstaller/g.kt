package androidx.profileinstaller

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment

/**
 * Posted after a payment retry sheet's view is laid out: gives the sheet's view the computed height
 * and makes it the sheet's peek height, so the sheet opens at that height.
 * Case 4 is [RetryFragment], case 5 is [RetryV2BottomSheetFragment].
 */
class g(
    private val fragment: Any,
    private val height: Int,
    private val view: View,
    private val caseId: Int
) : Runnable {

    override fun run() {
        val sheet: BottomSheetDialogFragment = when (caseId) {
            4 -> fragment as RetryFragment
            else -> fragment as RetryV2BottomSheetFragment
        }
        ViewUtils2.setViewHeight(view, height)
        (sheet.dialog as? BottomSheetDialog)?.behavior?.peekHeight = height
    }
}
