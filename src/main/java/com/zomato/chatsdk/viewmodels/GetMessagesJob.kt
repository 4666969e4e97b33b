/*
 * A suspend extension that passes the view model itself to the class-level fetchAllMessages.
 */
package com.zomato.chatsdk.viewmodels

suspend fun ChatSDKMainActivityVM.getMessagesJob() = ChatSDKMainActivityVM.fetchAllMessages(this)
