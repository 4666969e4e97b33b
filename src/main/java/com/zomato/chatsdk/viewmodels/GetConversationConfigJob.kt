/*
 * A suspend extension that passes the view model itself to the class-level
 * fetchConversationConfig.
 */
package com.zomato.chatsdk.viewmodels

suspend fun ChatSDKMainActivityVM.getConversationConfigJob() = ChatSDKMainActivityVM.fetchConversationConfig(this)
