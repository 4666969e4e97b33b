/*
 * Observer that feeds list content and load status into a retry bottom sheet. Kind 0 replaces the
 * adapter's items. Any other kind switches the empty view between loading and error, but only
 * while the sheet is added and its activity is still alive.
 */
package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.Observer

// kind selects which of the fragment's events this observer handles
class RetryContentObserver(@JvmField val fragment: RetryV2BottomSheetFragment, @JvmField val kind: Int) :
    Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val sheet = fragment
                event as List<Nothing>?
                sheet.adapter?.replaceItems(event!!)
            }
            else -> {
                val sheet = fragment
                event as Boolean?
                val addedSheet = if (sheet.isAdded) sheet else null
                if (addedSheet != null) {
                    val activity = addedSheet.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // true shows the loading state and false shows the error state; the event
                        // must be non-null.
                        if (event!!) sheet.noContentView?.setLoadingState() else sheet.noContentView?.setErrorState(activity)
                    }
                }
            }
        }
    }
}
