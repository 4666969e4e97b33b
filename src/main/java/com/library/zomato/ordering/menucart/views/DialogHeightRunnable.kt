package com.library.zomato.ordering.menucart.views

import android.view.View
import android.view.ViewGroup

/**
 * Posted by a cart fragment's fixDialogHeight once view is laid out; kind 1 (CartFragment) lets
 * its generic snippet dialog's window take the full width and wrap its content, as
 * CartFullPageFragment does for its own dialog.
 */
class DialogHeightRunnable(private val kind: Int, private val target: Any, private val view: View) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as CartFragment).genericSnippetDialog?.dialog?.window
                ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
