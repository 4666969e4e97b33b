/*
 * Sizes a bottom sheet's content to a fraction of the screen height, so when run the view must
 * already have a parent that can be cast to View and that carries a BottomSheetBehavior.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import payments.zomato.ui.android.utils.ViewUtils

class BottomSheetHeightSetter(val view: View, val heightRatio: Float): Runnable {
    override fun run() {
        // For example, a 2000-pixel-high screen with heightRatio 0.6 gives 1200 pixels, used for
        // both the peek height and the view's own height.
        val usableHeight = (view.resources.displayMetrics.heightPixels * heightRatio).toInt()
        val parent = view.parent as View
        val mBottomSheetBehavior = BottomSheetBehavior.from(parent)
        mBottomSheetBehavior.peekHeight = usableHeight
        ViewUtils.setRelativeHeight(usableHeight, view)
    }
}
