/*
 * Reacts to keyboard (IME) inset changes on the full-page cart. It toggles the view model's
 * isCouponApplied flag and asks the fragment to adjust for the keyboard, or else pads the keyboard
 * footer view. The insets are returned unchanged.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.zomato.ui.atomiclib.utils.updateViewPadding

class CartInsetsListener(val fragment: CartFullPageFragment) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        if (isKeyboardVisible) {
            val vm = fragment.cartViewModel
            // On the first visible-keyboard pass the flag flips to true, and
            // handleKeyboardVisibility runs only if paymentReference is non-null. Later passes
            // with the flag already true, or a null view model, pad the footer instead.
            if (vm != null && vm.isCouponApplied.not()) {
                vm.isCouponApplied = true
                if (vm.paymentReference != null) {
                    fragment.handleKeyboardVisibility(bottomInset, true)
                }
            } else {
                // The footer gets bottom padding equal to the keyboard height, and only while it
                // is visible.
                val view = fragment.keyboardFooterView.takeIf { it.isVisible }
                view?.apply {
                    updateViewPadding(
                        bottomPadding = bottomInset,
                    )
                    requestLayout()
                }
            }
        } else {
            val vm = fragment.cartViewModel
            if (vm != null && vm.isCouponApplied) {
                vm.isCouponApplied = false
                fragment.handleKeyboardVisibility(bottomInset, false)
            }
        }
        return insets
    }

}
