package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An item of the quick-delivery crystal page with a continue button. Worked out: the shared click
 * dispatcher (com.application.zomato.activities.ViewClickDispatcher kind 15) calls
 * listener?.onContinueClicked() on a tap. Guess: a plain FrameLayout whose owner sets [listener].
 */
class CrystalPageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the item's continue button is tapped. */
    interface Listener {
        fun onContinueClicked()
    }

    var listener: Listener? = null
}
