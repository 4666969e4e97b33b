/*
 * Contract for a view that shows playback position against total duration.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

interface SeekTimeViewHelper {

    fun updateTime(position: Long, duration: Long)

    fun resetTime()
}
