/*
 * Posts a runnable to a Handler on each timer tick, but only while the data's shouldAutoScroll
 * flag is true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.os.Handler

import java.util.TimerTask

class AutoScrollTask(
   private val data: ZMultiScrollViewRvData,
   private val handler: Handler,
   private val runnable: Runnable) : TimerTask() {
    override fun run() {
        if (data.shouldAutoScroll == true) {
            handler.post(runnable)
        }
    }
}
