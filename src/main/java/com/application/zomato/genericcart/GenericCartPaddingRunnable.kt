/*
 * Adjusts the cart container's padding in one of two modes set at construction. Mode 0 grows the
 * bottom padding by the change in toolbar height, and any other mode resets all padding from
 * values stored on the fragment.
 */
package com.application.zomato.genericcart

class GenericCartPaddingRunnable(private val cartFragment: GenericCartFragment, private val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            cartFragment.binding?.let {
                it.container?.let { container ->
                    val previousHeight = cartFragment.headerHeight
                    // The stored header height is updated before the padding is applied, so a
                    // rerun adds only the new difference. For example, a previous height of 0 and
                    // a toolbar of 120 adds 120, and a second run then adds 0.
                    cartFragment.headerHeight = it.toolbar?.measuredHeight ?: 0

                    val paddingValue = cartFragment.headerHeight - previousHeight

                    container.setPadding(
                        container.paddingStart,
                        container.paddingTop,
                        container.paddingEnd,
                        container.paddingBottom + paddingValue
                    )
                }
            }
        } else {
            // Stops when the fragment is detached or its activity is missing, finishing or
            // destroyed. The null check comes before requireActivity, which throws when there is
            // no activity.
            if (!cartFragment.isAdded
                || cartFragment.activity == null
                || cartFragment.requireActivity().isFinishing
                || cartFragment.requireActivity().isDestroyed
            )
                return

            cartFragment.binding?.let {
                val horizontalPadding = cartFragment.paddingHorizontal
                // The bottom padding also covers the bottom input container's height, plus the
                // stored extra spacing.
                val bottomValue = cartFragment.paddingBottom + (it.bottomInputContainer?.height ?: 0) + cartFragment.extraBottomPadding

                it.container?.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, bottomValue)
            }
        }
    }

}
