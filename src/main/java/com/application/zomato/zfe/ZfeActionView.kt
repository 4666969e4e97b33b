package com.application.zomato.zfe

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Action row of the ZFE pages: a tap hands its action to the listener.
 */
class ZfeActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: Listener? = null
    var data: ActionItemData? = null

    init {
        setOnClickListener(ClickDispatcher(this, 14))
    }

    interface Listener {
        fun onActionClicked(data: ActionItemData?)
    }
}
