package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import retrofit2.Response

open class ChatSDKBaseRepo : ChatSessionCallback {

    /**
     * Until onSessionStart supplies a session scope, coroutines use GlobalScope.
     */
    internal var coroutineScope: CoroutineScope = GlobalScope

    /**
     * Uncaught coroutine failures in the session scope are logged with this tag instead of
     * crashing.
     */
    private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError(
                throwable = exception,
                tag = "ChatSDKBaseRepo"
            )
        }
    }

    /**
     * Override this method to execute custom code at the end of the current session.
     * This method is invoked when the current session ends, providing an opportunity to
     * release resources, save state, or perform any cleanup tasks.
     *
     */
    override fun onSessionEnd() {
        // Cancels the session's Job and all its children; before a session starts this targets
        // GlobalScope's context.
        coroutineScope.coroutineContext.cancel()
    }

    /**
     * Override this method to execute custom code at the start of the current session.
     * This method is called when the session begins, allowing initialization of resources,
     * loading of data, or any setup tasks necessary for the session.
     *
     * @param scope [CoroutineScope] that manages the lifecycle of the
     *             [kotlinx.coroutines.Job] associated with this session. When the session ends,
     *             the scope is canceled, which also cancels any child coroutines launched within it.
     *             Use this scope to start and manage coroutines during the session.
     */
    override fun onSessionStart(scope: CoroutineScope) {
        // The handler is added on top of the given scope, so cancelling the session still cancels
        // the same Job.
        this.coroutineScope =
            scope.plus(CoroutineErrorHandler(CoroutineExceptionHandler.Key))
    }

    companion object {
        suspend fun <ResponseType> executeApiCall(
            call: suspend () -> Response<ResponseType>
        ): ChatCoreBaseResponse<ResponseType> {
            // Up to 3 attempts, refreshing the access token when the server asks for it.
            return ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(call, 3)
        }
    }
}
