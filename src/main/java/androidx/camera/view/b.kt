package androidx.camera.view

import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet

/**
 * The kind field selects the action: 0 stores intArg on an e instance, and any other value
 * scrolls the sheet's list to position intArg.
 */
class b(@JvmField val target: Any?, @JvmField val intArg: Int, @JvmField val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val sheet = target as GenericFormBottomSheet
                val position = intArg
                // A sheet that is not added yields null, so nothing scrolls once it is detached.
                val fragment: Fragment? = if (sheet.isAdded) {
                    sheet
                } else {
                    null
                }
                // Scroll only while the sheet's activity is still alive
                fragment?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let {
                        sheet.recyclerView.layoutManager?.smoothScrollToPosition(
                            sheet.recyclerView,
                            null,
                            position
                        )
                    }
            }
        }
    }
}
