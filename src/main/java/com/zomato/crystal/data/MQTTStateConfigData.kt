/*
 * Pairs an identifier with an untyped payload; the JsonAdapter annotation routes Gson parsing
 * through MQTTStateConfigDeserializer, which decides the payload's type.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(MQTTStateConfigDeserializer::class)
data class MQTTStateConfigData(
    @SerializedName("identifier") @Expose val identifier: String? = null,
    val data: Any? = null
): Serializable
