/*
 * Feeds each new cart list into the adapter and plays the list's layout animation once. On
 * bottom-sheet pages it then scrolls the nested scroll view back to the top after the list has
 * been laid out.
 */
package com.application.zomato.genericcart

import android.view.View
import androidx.core.widget.NestedScrollView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class GenericCartListObserver(private val cartFragment: GenericCartFragment) : (List<UniversalRvData>) -> Unit {

    override fun invoke(cartLayoutData: List<UniversalRvData>) {
        // Items are replaced first, so the animation and the later scroll both act on the new
        // list.
        cartFragment.cartAdapter?.replaceItems(cartLayoutData)
        val fragment = cartFragment
        // The layout animation is only played for the first list that arrives
        if (!fragment.layoutAnimationScheduled) {
            fragment.layoutAnimationScheduled = true
            fragment.binding?.recyclerView?.scheduleLayoutAnimation()
        }
        cartFragment.binding?.recyclerView?.let { recyclerView ->
            ViewUtils2.runOnLayout(recyclerView) {
                // Only a pageType equal to "bottomSheet" scrolls. A null initModel skips the
                // scroll.
                if (cartFragment.initModel?.pageType == "bottomSheet") {
                    val view = cartFragment.view
                    view?.post {
                        view.findViewById<NestedScrollView>(R.id.nested_scrollview)?.fullScroll(View.FOCUS_UP)
                    }
                }
            }
        }
    }
}
