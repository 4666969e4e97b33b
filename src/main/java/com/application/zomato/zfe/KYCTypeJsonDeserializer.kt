package com.application.zomato.zfe

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.commonskit.CommonsKitHelper
import java.lang.reflect.Type

/**
 * Reads the KYC SDK type and parses the "data" object as the SDK's launch data; a missing object
 * gives null.
 */
class KYCTypeJsonDeserializer : JsonDeserializer<OpenKycSdkData?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OpenKycSdkData? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get(OpenKycSdkData.KYC_SDK_TYPE)?.takeIf { !it.isJsonNull }?.asString
        val data: PelneNixSDKData? = jsonObject.get("data")?.let {
            CommonsKitHelper.getGson2().fromJson<PelneNixSDKData?>(it, PelneNixSDKDataToken().type)
        }
        return OpenKycSdkData(type, data)
    }
}
