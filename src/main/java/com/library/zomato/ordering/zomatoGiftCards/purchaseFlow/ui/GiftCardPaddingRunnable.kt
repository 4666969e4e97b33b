/*
 * Runnable that, when run, pads the given FrameLayout by the dimen_16 pixel size through
 * ViewUtils2.applyPadding.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class GiftCardPaddingRunnable(val view: FrameLayout) : Runnable {
    override fun run() {
        view.let { ViewUtils2.applyPadding(it, ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16)) }
    }
}
