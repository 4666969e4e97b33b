/*
 * Holds one reward state as its raw type string plus a payload decoded into HCRewardState1Data or
 * HCRewardState2Data. Gson routes every decode through the nested deserializer named by
 * @JsonAdapter. It reads "type", picks the target class from the uppercased value, then reads the
 * payload from the key spelled exactly as the type string. Because stateData is typed Any?,
 * callers must check stateType or cast before use.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(HCRewardStateData.HCRewardsStateDataDeserializer::class)
data class HCRewardStateData(
    @SerializedName(TYPE_STATE) @Expose val stateType: String? = null,
    val stateData: Any? = null
) : Serializable {
    class HCRewardsStateDataDeserializer : JsonDeserializer<HCRewardStateData> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): HCRewardStateData? {
            // Gson's asJsonObject throws if the element is not a JSON object; a null json leaves
            // every later lookup null.
            val jsonObject = json?.asJsonObject
            // A missing "type" key gives a null element, which Gson decodes to null, so the state
            // falls to the else branch.
            val stateType = CommonsKitHelper.getGson().fromJson(
                jsonObject?.get(TYPE_STATE),
                String::class.java
            )
            // The state type is matched case-insensitively, but the payload key keeps the original spelling
            val type = stateType?.uppercase(Locale.getDefault())
            // Stays null for unknown types, so no payload is decoded.
            var deserializedObj: Type? = null
            // For example, {"type":"state_2","state_2":{...}} matches STATE_2 and reads the
            // payload under "state_2".
            val element = when (type) {
                TYPE_STATE_1 -> {
                    deserializedObj = (object : TypeToken<HCRewardState1Data>() {}).type
                    jsonObject?.get(stateType)
                }
                TYPE_STATE_2 -> {
                    deserializedObj = (object : TypeToken<HCRewardState2Data>() {}).type
                    jsonObject?.get(stateType)
                }
                else -> null
            }
            // No null is returned here: an unknown type gives HCRewardStateData(stateType, null),
            // and a missing payload key also leaves stateData null.
            return HCRewardStateData(stateType, deserializedObj?.let {
                CommonsKitHelper.getGson().fromJson(element, deserializedObj)
            })
        }

    }
    companion object{
        /**
         * Used both as the property's JSON name and as the lookup key in the deserializer, so the
         * two always agree.
         */
        const val TYPE_STATE = "type"
        const val TYPE_STATE_1 = "STATE_1"
        const val TYPE_STATE_2 = "STATE_2"
    }
}
