package com.zomato.chatsdk.utils.helpers

import android.content.pm.ApplicationInfo
import com.zomato.chatsdk.init.ChatSdk

/**
 * Strings of the chat SDK's own resources, and whether debug-only behaviour is on.
 */
object ChatDebugHelper {

    fun getString(resId: Int): String = ChatSdk.getApplicationContext().resources.getString(resId)

    fun getFormattedString(resId: Int, vararg args: Any?): String =
        ChatSdk.getApplicationContext().resources.getString(resId, *args)

    /**
     * True when the app is a debuggable build.
     */
    fun check(): Boolean =
        (ChatSdk.getApplicationContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
