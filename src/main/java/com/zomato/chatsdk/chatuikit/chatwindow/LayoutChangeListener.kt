/*
 * Watches a view's bottom edge and, when it moves, posts a mode-0 DeferredLayoutTask with
 * oldBottom - bottom, so the scroll correction runs after the current layout pass.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import android.view.View

class LayoutChangeListener(val window: ChatWindow) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Changes to the other edges are ignored; for example, oldBottom 1800 and bottom 1200
        // posts 600.
        if (oldBottom - bottom != 0) {
            window.post(
                DeferredLayoutTask(
                    oldBottom - bottom,
                    0,
                    window,
                ),
            )
        }
    }
}
