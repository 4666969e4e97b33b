/*
 * Holds the parameters of a generic cart refresh parsed from JSON, and is Serializable so it can
 * be passed between components. Through @JsonAdapter, Gson hands parsing to the nested
 * deserializer. The deserializer reads each flag and string directly, defaults the loader flag to
 * true, and parses a typed request body only for a known body type. The companion constants name
 * the JSON keys that both the annotations and the deserializer use.
 */
package com.zomato.android.zcommons.refreshAction

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(RefreshGenericCartData.RefreshGenericCartDeserializer::class)
data class RefreshGenericCartData(
        @SerializedName(KEY_SHOULD_PIGGYBACK_REQUEST)
        @Expose
        val piggyBackRequest: Boolean? = null,
        @SerializedName(FORM_KEY)
        @Expose
        val formKey: String? = null,
        @SerializedName(FORM_VALUE)
        @Expose
        var formValue: String? = null,
        @SerializedName(KEY_REQUEST_BODY_TYPE)
        @Expose
        val requestBodyType: String? = null,
        @SerializedName("data")
        @Expose
        val requestBodyData: Any? = null,
        @SerializedName(KEY_SHOULD_SHOW_LOADER)
        @Expose
        val shouldShowLoader: Boolean? = true
) : Serializable {

    /**
     * Key/value pair parsed as the request body when request_body_type is order.
     */
    data class SelectedTicketItemsData(
            @SerializedName("key")
            @Expose
            val key: String? = null,
            @SerializedName("value")
            @Expose
            var value: String? = null
    ) : Serializable

    companion object {
        const val KEY_SHOULD_PIGGYBACK_REQUEST = "should_piggyback_request"
        const val FORM_KEY = "form_key"
        const val FORM_VALUE = "form_value"
        const val KEY_REQUEST_BODY_TYPE = "request_body_type"
        const val KEY_SHOULD_SHOW_LOADER = "should_show_loader"
        const val TYPE_ORDER = "order"
        const val TYPE_SELECTED_TICKET_ITEMS = "order"
    }

    class RefreshGenericCartDeserializer : JsonDeserializer<RefreshGenericCartData> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RefreshGenericCartData? {
            // A null json leaves jsonObject null, so every field comes out null except
            // shouldShowLoader, which becomes true.
            val jsonObject = json?.asJsonObject
            val gsonParser = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
            // Gson returns null for a missing or JSON-null element, so this flag stays null
            // instead of throwing.
            val shouldMakePiggyBackRequest = gsonParser.fromJson<Boolean>(jsonObject?.get(KEY_SHOULD_PIGGYBACK_REQUEST), Boolean::class.java)
            val formKeyJson = jsonObject?.get(FORM_KEY)
            val formValueJson = jsonObject?.get(FORM_VALUE)
            val requestBodyTypeJson = jsonObject?.get(KEY_REQUEST_BODY_TYPE)
            val shouldShowLoaderJson = jsonObject?.get(KEY_SHOULD_SHOW_LOADER)
            val shouldShowLoader = shouldShowLoaderJson?.asBoolean
            val formKey = formKeyJson?.asString
            val formValue = formValueJson?.asString
            val requestBodyType = requestBodyTypeJson?.asString
            var requestBodyData: Any? = null
            // Matching ignores case. For
            // {"request_body_type":"ORDER","ORDER":{"key":"a","value":"b"}}, ORDER is lowercased
            // to order and selects SelectedTicketItemsData. Any other or missing type gives null.
            val typeFormValueObject: Class<*>? = when (requestBodyTypeJson?.asString?.lowercase(Locale.ROOT)) {
                TYPE_ORDER -> SelectedTicketItemsData::class.java
                else -> null
            }
            if (typeFormValueObject != null) {
                // The body is read from the key named by the raw type string, not from the data
                // key. In the example above it reads ORDER and yields SelectedTicketItemsData(a,
                // b).
                val formValueObjectJson = jsonObject?.get(requestBodyTypeJson?.asString)
                requestBodyData = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName).fromJson<Any>(formValueObjectJson, typeFormValueObject)
            }
            return RefreshGenericCartData(shouldMakePiggyBackRequest, formKey, formValue, requestBodyType, requestBodyData, shouldShowLoader
                    ?: true)
        }

    }

}
