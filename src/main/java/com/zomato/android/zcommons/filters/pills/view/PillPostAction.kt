/*
 * Runnable that, when run, calls the listener's onCheckedChanged with the stored button and
 * checked flag.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.widget.CompoundButton

class PillPostAction(
    private val target: CompoundButton.OnCheckedChangeListener,
    private val view: CompoundButton,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        target.onCheckedChanged(view, flag)
    }
}
