/*
 * Adds MQTT tracking data to OrderDetails; it calls the no-argument parent constructor, so the
 * inherited fields start null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderDetailsWrapper(
    @Expose
    @SerializedName("mqtt_data")
    val mqttData: MqttCrystalTrackingMessage? = null
) : OrderDetails() {
    /**
     * Prints only mqttData; the generated equals and hashCode likewise ignore the inherited
     * fields.
     */
    override fun toString(): String {
        return "OrderDetailsWrapper(mqttData=$mqttData)"
    }
}
