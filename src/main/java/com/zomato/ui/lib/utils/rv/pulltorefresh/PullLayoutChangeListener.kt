/*
 * Listens for layout changes of a view and holds the DragAndPullHandler passed in.
 */
package com.zomato.ui.lib.utils.rv.pulltorefresh

import android.view.View

class PullLayoutChangeListener(val pullHandler: DragAndPullHandler) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width = v.width
        val height = v.height

    }
}
