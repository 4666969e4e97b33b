/*
 * Returns the unlock button to its seek state, but only while the fragment is attached and its
 * activity is neither finishing nor destroyed.
 */
package com.zomato.cartkit.genericcartV2

class UnlockButtonResetAction(private val fragment: GenericCartFragment) {
    fun invoke() {
        if (fragment.isAdded &&
            fragment.activity != null &&
            !fragment.requireActivity().isFinishing &&
            !fragment.requireActivity().isDestroyed
        ) {
            fragment.unlockButton?.resetView()
            fragment.unlockButton?.showSeekState()
        }
    }
}
