package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

/**
 * Refresh tap of a no-content overlay, sent by kind to the screen that owns the list; kind 7
 * invalidates the "been here" data source so paging loads again.
 */
class RefreshListenerDispatcher(val target: Any, val kind: Int) : ClickActionHandler {
    override fun onClick(v: View?) {
        when (kind) {
            7 -> (target as BeenHereFragment).listFetcher?.invalidate()
        }
    }
}
