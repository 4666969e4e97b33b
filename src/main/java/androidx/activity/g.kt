package androidx.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Runs one of several captured actions, chosen by kind.
class g(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                // Posted on a cart sheet's root view once it is laid out: the sheet opens fully expanded.
                val rootView = first as View
                val parent = rootView.parent as? View ?: return
                BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
