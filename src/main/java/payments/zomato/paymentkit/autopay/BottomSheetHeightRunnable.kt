/*
 * Sizes a bottom sheet's content to a fixed share of the screen height and sets the sheet's peek
 * height to match.
 */
package payments.zomato.paymentkit.autopay

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetHeightRunnable(val view: View) : Runnable {

    // Share of the screen height given to the bottom sheet
    private val heightRatio = 0.6

    override fun run() {
        // For example, a 2000 px tall screen gives 1200 px; toInt drops any fraction.
        val bottomSheetHeight: Int = (view.resources.displayMetrics.heightPixels * heightRatio).toInt()
        // view.parent must be a View that carries a BottomSheetBehavior, or this throws.
        BottomSheetBehavior.from(view.parent as View).setPeekHeight(bottomSheetHeight)
        view.layoutParams?.let { layoutParams ->
            if (layoutParams.height == bottomSheetHeight) return
            layoutParams.height = bottomSheetHeight
            view.layoutParams = layoutParams
        }
    }
}
