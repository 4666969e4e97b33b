/*
 * Enlarges a child view's touch area by growing its hit rectangle on every side. The larger
 * rectangle is then installed as the parent's touch delegate.
 */
package com.calvizo.calvizoCommonsKit.utils.extensions

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

class IncreaseHitAreaRunnable(
    private val view: View, private val parent: View, private val extraPadding: Int
) : Runnable {
    override fun run() {
        val hitRect = Rect()
        // Bounds are read in the parent's coordinates. With padding 10, a rect of (0,0,40,40)
        // becomes (-10,-10,50,50).
        view.getHitRect(hitRect)
        hitRect.top -= extraPadding
        hitRect.left -= extraPadding
        hitRect.bottom += extraPadding
        hitRect.right += extraPadding
        // This replaces any delegate the parent already had, so only one enlarged child per parent
        // takes effect.
        parent.touchDelegate = TouchDelegate(hitRect, view)
    }
}
