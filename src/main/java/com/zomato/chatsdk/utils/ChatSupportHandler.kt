package com.zomato.chatsdk.utils

/**
 * Held by ChatUtils as a shared instance; no caller reads any member of it.
 */
class ChatSupportHandler
