package com.application.zomato.app.chat

import android.app.Application
import com.application.zomato.app.ZomatoApp
import com.application.zomato.network.NetworkConstants
import com.google.gson.Gson
import com.library.zomato.chat.UnifiedChatHelper
import com.zomato.chatsdk.chatcorekit.init.ChatInitCallbacks
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchTokenData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser

/**
 * What the app hands the chat core (ChatCoreState.sdkInstance): the user's chat access token,
 * fetched through the app's support endpoints, the signed-in user and the chat tag's parser.
 */
class ChatCoreInitImpl : ChatInitCallbacks {

    override suspend fun fetchTokenData(): ChatSdkFetchTokenData = UnifiedChatHelper.fetchAccessTokenHelper()

    override fun getContext(): Application = ZomatoApp.instance

    override fun getUserId(): String = BasePreferencesManager.getUserId().toString()

    override fun getUserName(): String = BasePreferencesManager.getString("username", "") ?: ""

    override fun getGson(): Gson = BaseGsonParser.getGson("CHAT")

    override fun getToken(): String = ZomatoApp.networkPreferences.getAccessToken()

    override fun getVersionCode(): Int = NetworkConstants.appVersionCode

    override fun getErrorCode(): Int = -1

    // The chat core's session is the app's: nothing of its own to start, stop, reset or refresh.
    override fun clearSession() {}

    override fun reset() {}

    override fun initialize() {}

    override fun start() {}

    override fun stop() {}

    override fun setToken(accessToken: String) {}

    override fun handleError(error: Throwable) {}

    override fun register() {}

    override fun validate() {}

    override fun fetchConfig() {}

    override fun updateUser(accessToken: String?, userId: String, userName: String) {}

    override fun getAppVersion() {}

    override fun setAppVersion(appVersion: String) {}

    override fun refresh() {}
}
