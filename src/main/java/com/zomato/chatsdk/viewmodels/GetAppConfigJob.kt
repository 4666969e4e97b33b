/*
 * A suspend extension that passes the view model itself to the class-level fetchAppConfig.
 */
package com.zomato.chatsdk.viewmodels

suspend fun ChatSDKMainActivityVM.getAppConfigJob() = ChatSDKMainActivityVM.fetchAppConfig(this)
