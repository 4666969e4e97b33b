package com.application.zomato.red.nitro.unlockflow.viewModel

/**
 * Page-level state and actions of the gold unlock flow that its layouts bind to.
 */
interface UnlockFlowListener {
    fun isLoading(): Boolean
    fun isActionEnabled(): Boolean
    fun getCloseLabel(): String
    fun getHelpLabel(): String
    fun getChatLabel(): String
    fun getRequestCallbackLabel(): String
    fun onContinueClicked()
    fun onChatClicked()
    fun requestCallback()
    fun hideChatCallback()
}
