/*
 * Toggles dismissal of the fragment's dialog: true makes a bottom sheet unhideable and ignores
 * outside touches, while false turns both back on.
 */
package com.zomato.cartkit.genericcartV2

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.functions.Function1

internal class BottomSheetObserver(private val cartFragment: GenericCartFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(shouldCollapase: Boolean) {
        (cartFragment.dialog as? BottomSheetDialog)?.behavior?.setHideable(!shouldCollapase)
        cartFragment.dialog?.setCanceledOnTouchOutside(!shouldCollapase)
    }
}
