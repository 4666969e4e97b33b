/*
 * Forwards a send tap made while sending is disabled to the fragment's
 * messageSendClickedWhenDisabled handler.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal object MessageSendClickedWhenDisabledAction : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        view.messageSendClickedWhenDisabled()
    }
}
