/*
 * Declares a chat communicator that also supplies request parameters as a string map.
 */
package com.library.zomato.chat

interface RequestParamsProvider : ChatCommunicator {
    fun getRequestParams(): HashMap<String, String>
}
