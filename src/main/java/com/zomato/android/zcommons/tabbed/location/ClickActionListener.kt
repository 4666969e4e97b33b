package com.zomato.android.zcommons.tabbed.location

import android.view.View

/**
 * The type is stored but does not change what a click does.
 */
class ClickActionListener(val type: Int, val clickAction: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every type runs the same click action.
        clickAction()
    }
}
