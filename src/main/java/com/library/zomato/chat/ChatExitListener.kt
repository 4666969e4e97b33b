package com.library.zomato.chat

/**
 * Told when the user leaves the chat screen without finishing it.
 */
fun interface ChatExitListener {
    fun onExit(exited: Boolean)
}
