/*
 * Shows or hides the fragment's new-message banner based on a count of unseen messages. The action
 * is a function object that is invoked with the ChatMainWindowFragment.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData

internal class ChatWindowNewMessageArrivedAction(
    private val messageCount: Int
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        // Zero or negative counts hide the banner, and any positive count shows it.
        if (messageCount <= 0) {
            view.newMessageLayout.visibility = View.GONE
        } else {
            view.newMessageLayout.visibility = View.VISIBLE
            // The drop-down icon is hidden whenever the banner is shown. If the fragment has no
            // drop-down layout, this step is skipped.
            view.dropDownIconLayout?.visibility = View.GONE
            // The label is the count, a space, then the localized chat_sdk_new_message string,
            // drawn in the default text color. For example, a count of 3 gives "3 " followed by
            // that text.
            view.newMessageTextView.setTextData(
                ZTextData.Companion.create(
                    22,
                    TextData(
                        "$messageCount " + ChatSdk.getApplicationContext().resources.getString(
                            R.string.chat_sdk_new_message
                        ),
                        ChatColorUtils.getDefaultTextColor()
                    )
                )
            )
        }
    }
}
