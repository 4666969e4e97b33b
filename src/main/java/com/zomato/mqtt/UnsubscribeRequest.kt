/*
 * Request to unsubscribe from a list of topics; it starts QUEUED.
 */
package com.zomato.mqtt

class UnsubscribeRequest(val topics: List<String>) : MqttRequest {
    override val requestType: RequestType = RequestType.UNSUBSCRIBE

    override var requestStatus: RequestStatus = RequestStatus.QUEUED

}
