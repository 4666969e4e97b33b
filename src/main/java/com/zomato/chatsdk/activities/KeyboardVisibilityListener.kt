/*
 * On each layout pass of the new-ticket screen, measures how much of the screen the keyboard
 * covers. When the keyboard looks closed, it clears focus from the focused text field.
 */
package com.zomato.chatsdk.activities

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.EditText
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState

class KeyboardVisibilityListener(private val activity: NewTicketActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        activity.rootView?.getWindowVisibleDisplayFrame(r)
        val screenHeight = activity.rootView?.rootView?.height
        val keypadHeight = screenHeight?.minus(r.bottom)
        val chatCoreState = ChatCoreState
        // The keypad height is the screen height minus the bottom of the visible frame. Anything
        // below 15% counts as closed: for a 2000 px screen with a visible bottom of 1900, 100 <
        // 300, so focus is cleared.
        if (screenHeight != null && keypadHeight != null && keypadHeight < screenHeight * 0.15){
            (activity.currentFocus as? EditText)?.clearFocus()
        }
    }
}
