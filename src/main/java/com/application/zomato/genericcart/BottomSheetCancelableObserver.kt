/*
 * Sets whether the fragment's dialog can be dismissed: true stops a bottom sheet from being swiped
 * away and stops a tap outside from cancelling it.
 */
package com.application.zomato.genericcart

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetCancelableObserver(
    private val fragment: GenericCartFragment
) : (Boolean) -> Unit {
    override fun invoke(cantBlock: Boolean) {
        (fragment.dialog as? BottomSheetDialog)?.run {
            this.behavior?.setHideable(!cantBlock)
        }
        fragment.dialog?.setCanceledOnTouchOutside(!cantBlock)
    }
}
