/*
 * Declares a class with only an empty companion object.
 */
package com.zomato.ui.android.mqtt

class MqttClientProvider {
    companion object {
    }
}
