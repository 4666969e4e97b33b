/*
 * LiveData observer tied to a retry bottom sheet, with kind choosing the handler. Kind 0 resolves
 * a ColorData against the sheet's context and paints the data container with it. Any other kind
 * finishes the host activity, but only while the sheet is added and the activity is neither
 * finishing nor destroyed.
 */
package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColor

// kind selects which of the fragment's events this observer handles
class RetryColorObserver(@JvmField val fragment: RetryV2BottomSheetFragment, @JvmField val kind: Int) :
    Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val sheet = fragment
                // Kind 0 must only receive ColorData, since this cast throws for any other type.
                event as ColorData
                sheet.context?.resolveColor(event)
                    ?.let { sheet.dataContainer?.setBackgroundColor(it) }
            }
            else -> {
                val addedSheet = if (fragment.isAdded) fragment else null
                event as Unit?
                if (addedSheet != null) {
                    val activity = addedSheet.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
