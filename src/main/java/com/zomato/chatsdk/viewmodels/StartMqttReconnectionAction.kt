/*
 * Resubscribes the view model's MQTT subscriber to its topics, using the auth data and topic list
 * from initData, which may both be null.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.subscribeMqttTopics

class StartMqttReconnectionAction(private val vm: ChatSDKMainActivityVM) {

    operator fun invoke() {
        subscribeMqttTopics(
            subscriber = vm.mqttSubscriber,
            authData = vm.initData?.mqttAuthData,
            topics = vm.initData?.mqttTopicList()
        )
    }

}
