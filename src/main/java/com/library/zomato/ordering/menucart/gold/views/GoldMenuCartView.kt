package com.library.zomato.ordering.menucart.gold.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The gold cart view on the menu. A tap on it (ViewClickDispatcher's else branch) runs its action
 * 200 ms later, on a posted runnable. Worked out from that caller. A guess: the action is whatever
 * the page sets in [onDelayedClick]; [runDelayedClick] is what the posted runnable should call.
 */
class GoldMenuCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var onDelayedClick: (() -> Unit)? = null

    fun runDelayedClick() {
        onDelayedClick?.invoke()
    }
}
