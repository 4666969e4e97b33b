package com.zomato.chatsdk.chatuikit.helpers

import androidx.fragment.app.Fragment

/**
 * Closing fragments shown by the chat.
 */
object FragmentUtils {
    fun dismissFragment(fragment: Fragment?) = ChatViewHelper.dismissFragment(fragment)
}
