/*
 * Long-press handler that reports the owner QuickPillsView's current item to its interaction and
 * always consumes the event.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.view.View

class QuickPillsLongClickListener(val owner: QuickPillsView): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val currentData = owner.data
        if (currentData != null) {
            owner.interaction.onLongClick(currentData)
        }

        return true
    }
}
