/*
 * Handles a nullable Boolean. Only true can start the checkout button's repeating shine and, on a
 * full-page cart, reload the adapter from the latest cart summary. Any other value hides the
 * shine, and false also scrolls the list back to the top.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class BaseCartFragmentDefaultImpls40(
    private val fragment: BaseCartFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        val cartBtn = fragment.getCartButton()
        if (cartBtn != null) {
            // The glow starts only when all of these hold: the value is true, the button is
            // enabled, the inactive delay has passed since lastUpdateTime and shouldShowGlow
            // allows this key.
            if (it != null && it == true && cartBtn.buttonEnabled && NitroClickFeedback.isInactiveDelayPassed(
                    cartBtn.lastUpdateTime
                ) && NitroClickFeedback.shouldShowGlow("cart_checkout_button")
            ) {
                // Stamped before showing so the next isInactiveDelayPassed check measures from this
                // display.
                cartBtn.lastUpdateTime = System.currentTimeMillis()
                cartBtn.animator = NitroClickFeedback.startRepeatingSlide(
                    cartBtn.viewHolder.cartShine,
                    NitroClickFeedback.repeatCount,
                    NitroClickFeedback.inactiveDelaySeconds,
                    "cart_checkout_button",
                    cartBtn.cartButtonData?.messageText
                )
            } else {
                // This branch covers null, false and a true value that fails any glow condition.
                cartBtn.viewHolder.cartShine.visibility = View.GONE
            }
        }
        if (it != null && it == true) {
            // Other config modes fall through, and the false branch below cannot match a true
            // value.
            if (fragment.cartViewModel?.cartConfigMode == CartConfigMode.full_page) {
                val list: ArrayList<UniversalRvData>? =
                    (fragment.cartViewModel?.cartSummarySource
                        ?.getValue() as UpdateCartData?)
                        ?.list
                // If there is no summary or list, the adapter keeps its current items.
                if (list == null) return
                // Clearing before setting replaces the items instead of adding to them.
                fragment.itemAdapter().clearItems()
                fragment.itemAdapter().setItems(list)
                return
            }
        }
        if (it != null && it == false) {
            fragment.cartLayoutManager().scrollToPosition(0)
        }
    }

}
