package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.DisableSendMessageBannerData
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager2
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.validOrNull
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatSDKMainActivityVM(
    private val repository: ChatSDKMainActivityRepo,
    private val curator: MessageCurator,
    private val subscriber: MqttSubscriber,
    private val conversation: ConversationResponse?
) : ViewModel(),
    CoroutineScope,
    PollingManager2.PollingListener,
    ChatInputInteraction {

    private val errorBannerVM = ErrorStateBannerVMImpl()

    private var messagePoller: PollingManager2? = null

    private val chatSubscriptionHandler: DownloadViewModel = DownloadViewModel(curator)

    private var pageCount = 0

    private var initData: ChatSDKMainActivityInitData? = null

    // Banner id 500 is the retry banner
    fun showRetryBanner(show: Boolean) {
        if (show) {
            val title = TextData(
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast),
                ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.titleColor
                    ?: ColorData("yellow", "900"),
                TextSizeData("medium", "300")
            )
            val button = ButtonData().apply {
                type = "outline"
                text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_try_again)
                color = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.buttonColor
                    ?: ChatUiKitInitHelper.getAccentColor()
                bgColor = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.bgColor
                    ?: ColorData("yellow", "100")
                borderColor = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.buttonColor
                    ?: ChatUiKitInitHelper.getAccentColor()
                size = "medium"
            }
            val bgColor = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.bgColor
                ?: ColorData("yellow", "100")
            // The retry banner uses id 500 and the hide call in the else branch uses the same id,
            // so the two must stay equal.
            errorBannerVM.showBanner(ErrorStateBannerData(500, title, null, button, bgColor))
        } else {
            errorBannerVM.hideBanner(500)
        }
    }

    // Banner id 600 is the banner shown while sending messages is disabled
    fun showChatDisabledBanner(show: Boolean) {
        if (show) {
            val title = ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.title
            val leftIcon = ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.leftIcon
            val bgColor = ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.bgColor
                ?: ColorData("grey", "900")
            // The disabled banner uses id 600; it has no button, and its title and left icon may
            // be null when the chat window config is missing.
            errorBannerVM.showBanner(ErrorStateBannerData(600, title, leftIcon, null, bgColor))
        } else {
            errorBannerVM.hideBanner(600)
        }
    }

    fun isPubsubInfoMissing(): Boolean {
        // Returns true if the conversation is null or any of the three pub/sub infos fails
        // validOrNull.
        return (conversation?.conversationUserPubsubInfo.validOrNull() == null ||
            conversation?.conversationPubsubConfig.validOrNull() == null ||
            conversation?.typingEventsPubsubInfo.validOrNull() == null)
    }

    fun showErrorState(errorTitleId: Int,show: Boolean) {
        errorBannerVM.setRetryBannerVisible(errorTitleId,show)
    }
    fun showDisableSendMessageBanner(show: Boolean, data: DisableSendMessageBannerData?) {
        errorBannerVM.setBannerVisible(show, data)

    }

    override fun sendAction(
        path: String,
        pubTopic: String?,
        retryWithMqtt: Boolean,
        silent: Boolean,
        isAgentEvent: Boolean,
        disableUserMetaDataMerging: String?
    ) {
        chatSubscriptionHandler.sendAction(path,pubTopic,retryWithMqtt,silent,isAgentEvent,disableUserMetaDataMerging)
    }

    // Drops the cached MQTT credentials and fetches a fresh pub/sub config before reconnecting
    fun startMqttReconnection(){
        // Reconnection is skipped while a connection is already live, so the cached credentials
        // are never cleared under an active client.
        if(ChatCoreState.isMqttConnected()) return
        // Paging restarts from zero because the next history fetch follows a fresh connection.
        pageCount = 0
        // Clearing the cached auth data and user config forces applyPubSubConfig to rely on the
        // newly fetched response rather than stale credentials.
        initData?.mqttAuthData = null
        initData?.userMqttConfig = null
        // The held client is reset before the config call, so no old client can be reused while
        // the new config is in flight.
        MqttClientHolder.reset()
        // The config request runs on the IO dispatcher; the job is tied to viewModelScope and is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            val response = repository.callGetPubSubConfig()
            when{
                response?.status == ChatCoreApiStatus.SUCCESS -> {
                    // The cast assumes a SUCCESS status always carries a PubSubConfigResponse
                    // body; any other body type throws here.
                    val data = response.body as PubSubConfigResponse
                    applyPubSubConfig(data)
                    // Watching the reconnection is switched to the main thread, with this
                    // ViewModel as the polling listener.
                    launch(Dispatchers.Main) {
                        watchMqttReconnection(pollingListener = this@ChatSDKMainActivityVM)
                    }
                }
                // A logout error posts 1 to unreadCountLiveData; postValue is used because this
                // branch runs off the main thread. Any other status, or a null response, is
                // ignored.
                response?.status == ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    unreadCountLiveData.postValue(1)
                }
            }
        }
    }
    class ViewModelFactory(
        private var repository: ChatSDKMainActivityRepo,
        private val curator: MessageCurator,
        private val subscriber: MqttSubscriber,
        private val conversation: ConversationResponse?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // The cast is unchecked: this factory always builds ChatSDKMainActivityVM, whatever
            // modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            return (ChatSDKMainActivityVM(
                repository,
                curator,
                subscriber,
                conversation
            )) as T
        }
    }

    companion object

    /**
     * Each history value pairs a Boolean flag with the list of items, and the list may be null.
     */
    private val historyLiveData: MutableLiveData<Pair<Boolean, MutableList<UniversalRvData>?>> = MutableLiveData()
    private val unreadCountLiveData: MutableLiveData<Int> = MutableLiveData()
}
