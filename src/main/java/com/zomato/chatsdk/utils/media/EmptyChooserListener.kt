/*
 * Supplies a media chooser listener whose permission-denied callback does nothing.
 */
package com.zomato.chatsdk.utils.media

import com.zomato.chatsdk.utils.media.ChatMediaLauncher.ChatMediaListener

class EmptyChooserListener : ChatMediaListener {
    override fun onPermissionDenied() {}
}
