/*
 * Timer threads can't touch views, so run posts a smooth scroll to item position - 1 onto the
 * RecyclerView, or does nothing if it is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import androidx.recyclerview.widget.RecyclerView
import java.util.TimerTask

class ScrollTimerTask(val position: Int,val recyclerView: RecyclerView?) : TimerTask() {


    override fun run() {
        recyclerView?.let { rv -> rv.post { rv.smoothScrollToPosition(position - 1) } }
    }
}
