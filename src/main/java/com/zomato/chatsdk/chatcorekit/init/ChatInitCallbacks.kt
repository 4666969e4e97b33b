/*
 * Contract a host app implements so the chat SDK can manage its session lifecycle, obtain and
 * store access tokens, identify the user, and reach the Application context, Gson and version
 * data. Most members are annotated to throw ChatSdkInitializationException, which matters to Java
 * callers because Kotlin has no checked exceptions.
 */
package com.zomato.chatsdk.chatcorekit.init

import android.app.Application
import com.google.gson.Gson
import com.zomato.commons.helpers.BasePreferencesManager

interface ChatInitCallbacks {
    @Throws(ChatSdkInitializationException::class)
    fun clearSession()

    @Throws(ChatSdkInitializationException::class)
    fun reset()

    /**
     * The only suspend member, so it must be called from a coroutine; the result pairs an HTTP
     * code with auth data that may be null.
     */
    @Throws(ChatSdkInitializationException::class)
    suspend fun fetchTokenData(): ChatSdkFetchTokenData

    @Throws(ChatSdkInitializationException::class)
    fun initialize()

    @Throws(ChatSdkInitializationException::class)
    fun start()
    @Throws(ChatSdkInitializationException::class)
    fun stop()
    @Throws(ChatSdkInitializationException::class)
    fun setToken(accessToken: String)
    @Throws(ChatSdkInitializationException::class)
    fun handleError(error: Throwable)
    @Throws(ChatSdkInitializationException::class)
    fun register()
    @Throws(ChatSdkInitializationException::class)
    fun getContext(): Application
    @Throws(ChatSdkInitializationException::class)
    fun validate()

    /**
     * Unlike most members here, this declares no ChatSdkInitializationException.
     */
    fun fetchConfig()

    @Throws(ChatSdkInitializationException::class)
    fun getToken(): String

    fun getUserId(): String

    fun getUserName(): String

    /**
     * The chat client id that ChatCoreState stored at sign-in; -1 when none is stored.
     */
    fun getClientId(): Int = BasePreferencesManager.getInt("chat_sdk_client_id", -1)

    /**
     * The access token may be null, while the user id and name are required.
     */
    @Throws(ChatSdkInitializationException::class)
    fun updateUser(accessToken: String?, userId: String, userName: String)

    fun getGson(): Gson

    @Throws(ChatSdkInitializationException::class)
    fun getAppVersion()
    @Throws(ChatSdkInitializationException::class)
    fun setAppVersion(appVersion: String)
    @Throws(ChatSdkInitializationException::class)
    fun getVersionCode(): Int
    fun getErrorCode(): Int

    fun refresh()
}
