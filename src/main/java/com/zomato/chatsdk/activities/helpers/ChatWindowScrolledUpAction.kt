/*
 * Shows the drop-down icon when the caller reports that the upward scroll has reached its
 * threshold, and hides it otherwise.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal class ChatWindowScrolledUpAction(
    private val reachedThreshold: Boolean
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        if (reachedThreshold) {
            // Visibility is written only when it differs, so repeated scroll events leave an
            // unchanged view alone.
            if (view.dropDownIconLayout?.visibility != View.VISIBLE) {
                view.dropDownIconLayout?.visibility = View.VISIBLE
            }
        } else {
            if (view.dropDownIconLayout?.visibility != View.GONE) {
                view.dropDownIconLayout?.visibility = View.GONE
            }
        }
    }
}
