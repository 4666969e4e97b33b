/*
 * Adds bottom padding to a content view equal to the part of the window hidden below its visible
 * frame, as when the soft keyboard is open. The constructor attaches a global layout listener to
 * the decor view. On each layout pass the listener subtracts the visible frame's bottom from the
 * screen height and applies the result as bottom padding, or clears the padding when the result is
 * zero. Both views are held through weak references, so the listener does nothing once either one
 * has been collected.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Utility to handle with the keyboard and content view
 * Example: Adding/ Removing the content view's bottom padding on keyboard popup
 */

class KeyboardUtil {

    private var treeObserver: TreeObserver? = null

    /**
     * This will add the padding bottom of keyboard size
     */
    @Suppress("unused")
    constructor(act: Activity, contentView: View) : this(act.window.decorView, contentView)

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(decorView: View, contentView: View) {
        treeObserver = KeyboardUtil.TreeObserver()
        treeObserver?.contentView = WeakReference(contentView)
        treeObserver?.decorView = WeakReference(decorView)
        treeObserver?.let { decorView.viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    private class TreeObserver : ViewTreeObserver.OnGlobalLayoutListener {
        var contentView: WeakReference<View>? = null
        var decorView: WeakReference<View>? = null
        override fun onGlobalLayout() {
            // Returns early when either reference is unset or its view has been garbage collected.
            if (contentView == null || contentView?.get() == null || decorView == null || decorView?.get() == null)
                return

            val r = Rect()
            decorView?.get()?.getWindowVisibleDisplayFrame(r)

            val screenHeight = decorView?.get()
                ?.let { it.context?.resources?.displayMetrics?.heightPixels } ?: 0
            // For example, with a screen height of 2000 and a visible bottom of 1200 the padding
            // becomes 800. When the bottom reaches 2000 the result is 0 and the padding is
            // cleared.
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight != 0) {
                // setPadding runs only when the value changes, so repeated layout passes don't
                // reapply the same padding. Note that it also sets left, top and right padding to
                // 0.
                if (!(contentView?.get()?.paddingBottom == keypadHeight)) {
                    contentView?.get()?.setPadding(0, 0, 0, keypadHeight)
                }
            } else {
                // keyboard is closed
                if (contentView?.get()?.paddingBottom != 0) {
                    contentView?.get()?.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    companion object {
    }
}
