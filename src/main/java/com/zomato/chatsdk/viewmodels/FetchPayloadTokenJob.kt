/*
 * A suspend extension that passes the view model itself to the class-level fetchPayloadToken.
 */
package com.zomato.chatsdk.viewmodels

suspend fun ChatSDKMainActivityVM.fetchPayloadTokenJob() = ChatSDKMainActivityVM.fetchPayloadToken(this)
