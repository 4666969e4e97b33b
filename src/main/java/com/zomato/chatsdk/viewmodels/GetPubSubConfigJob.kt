/*
 * A suspend extension that passes the view model itself to the class-level fetchPubSubConfig.
 */
package com.zomato.chatsdk.viewmodels

suspend fun ChatSDKMainActivityVM.getPubSubConfigJob() = ChatSDKMainActivityVM.fetchPubSubConfig(this)
