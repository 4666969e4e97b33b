package com.library.zomato.chat

/**
 * What the app gives the chat module; the app's implementation is provided through Hilt and
 * supplies the request params.
 */
interface ChatCommunicator
