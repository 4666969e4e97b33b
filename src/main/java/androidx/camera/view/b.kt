package androidx.camera.view

import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet

/**
 * The a field selects the action: 0 stores b on an e instance, and any other value scrolls the
 * sheet's list to position b.
 */
class b(@JvmField val c: Any?, @JvmField val b: Int, @JvmField val a: Int) :
    Runnable {

    override fun run() {
        when (a) {
            else -> {
                val sheet = c as GenericFormBottomSheet
                val position = b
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
