package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.subscribeMqttTopics

class StartMqttReconnectionAction(private val vm: ChatSDKMainActivityVM) {

    /**
     * Passes null auth data and topics when init data is absent.
     */
    operator fun invoke() {
        subscribeMqttTopics(
            mqttSubscriber = vm.mqttSubscriber,
            mqttAuthData = vm.initData?.mqttAuthData,
            mqttTopicList = vm.initData?.mqttTopicList()
        )
    }

}
