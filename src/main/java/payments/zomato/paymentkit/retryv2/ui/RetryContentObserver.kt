package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.Observer

// kind selects which of the fragment's events this observer handles
class RetryContentObserver(@JvmField val fragment: RetryV2BottomSheetFragment, @JvmField val kind: Int) :
    Observer<Any?> {
    /**
     * Kind 0 replaces the list items; any other kind drives the toolbar loading or error state.
     */
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val b = fragment
                event as List<Nothing>?
                b.adapter?.replaceItems(event!!)
            }
            else -> {
                val b = fragment
                event as Boolean?
                val b2 = if (b.isAdded) b else null
                if (b2 != null) {
                    val activity = b2.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A null event throws; true shows loading, false shows the error state.
                        if (event!!) b.noContentView?.setLoadingState() else b.noContentView?.setErrorState(activity)
                    }
                }
            }
        }
    }
}
