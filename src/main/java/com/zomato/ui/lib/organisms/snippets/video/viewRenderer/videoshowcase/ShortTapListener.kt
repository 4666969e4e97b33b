/*
 * Turns a quick press and release on a view into a video click on the owning holder, timing the
 * gap through a shared mutable timestamp.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

 class ShortTapListener(private val lastTouchDown: Ref.ObjectRef<Long?>, private val owner: VideoShowcaseVH) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchDown.element = System.currentTimeMillis()
            MotionEvent.ACTION_UP -> {
                // a release within 200 ms of the press counts as a tap
                if (System.currentTimeMillis() - (lastTouchDown.element ?: -200L) < 200L) {
                    owner.onVideoClicked()
                    // Clearing the timestamp makes a later UP with no fresh DOWN fall back to
                    // -200, a gap far above 200 ms, so it cannot fire again.
                    lastTouchDown.element = null
                }
            }
        }
        return true
    }

}
