/*
 * Dismisses the order cancel dialog, found by its fragment tag, while the host activity is still
 * alive.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment

class DismissCancelDialogListener(private val fragment: BaseCartFragment) : (Unit) -> Unit {
    override fun invoke(data: Unit) {
        // A finishing or destroyed activity is skipped, and a missing tag or a fragment of another
        // type is ignored.
        fragment.hostActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            fragment.hostActivity()?.supportFragmentManager?.findFragmentByTag("MakeOrderCancelDialogV2")
                ?.run { this as? BaseBottomSheetProviderFragment }?.dismiss()
        }
    }
}
