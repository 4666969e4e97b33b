/*
 * Listens for unread-count updates from PushReceiver on behalf of the profile fragment and its
 * toolbar.
 */
package com.application.zomato.user.profile.views

import com.zomato.notifications.receivers.pushreceiver.PushReceiver
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

class ProfileReceiverListener(private val fragment: ProfileFragment, bar: ZToolBar) :
        PushReceiver.UnreadCountListener {

    override fun onUnreadCountUpdated() {
    }
}
