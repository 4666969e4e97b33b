/*
 * Turns an offer JSON object into a type string plus a typed payload. The annotation routes Gson
 * through the nested deserializer, which reads the "type" value and picks a payload class from the
 * six type constants. It then parses the object stored under the key equal to that type string.
 * For example, {"type":"offer_type_flatrate","offer_type_flatrate":{…}} yields an Offer whose
 * offerData is a FlatRateOffer.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper

import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(Offer.OfferDataJsonDeserializer::class)
data class Offer(
    @Expose @SerializedName(TYPE_KEY) val type: String? = null,
    val offerData: Any? = null
) : Serializable {

    class OfferDataJsonDeserializer : JsonDeserializer<Offer> {

        // The payload is read from the key named after the offer type itself.
        private fun deserializeJson(jsonObject: JsonObject?, offerType: String?): Any? {
            // Only the match is lowercased, and the payload lookup uses the string as received:
            // "OFFER_TYPE_BXGY" selects BxgyOffer but reads the key "OFFER_TYPE_BXGY".
            val lowerType = offerType?.lowercase(Locale.getDefault())
            val type = when (lowerType) {
                OFFER_TYPE_GENERIC -> object : TypeToken<VoucherOffer>() {}.type
                OFFER_TYPE_PERCENTAGE -> object : TypeToken<PercentageOffer>() {}.type
                OFFER_TYPE_FLATRATE -> object : TypeToken<FlatRateOffer>() {}.type
                OFFER_TYPE_BXGY -> object : TypeToken<BxgyOffer>() {}.type
                OFFER_TYPE_ABSOLUTE -> object : TypeToken<AbsoluteOffer>() {}.type
                OFFER_TYPE_FREEBIE -> object : TypeToken<FreebieOffer>() {}.type
                else -> null
            } ?: return null
            val element = jsonObject?.get(offerType)
            return CommonsKitHelper.getGson2()?.fromJson(element, type)
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Offer {
            // asJsonObject throws if the element is not a JSON object; a null element leads to an
            // Offer with both fields null.
            val jsonObject = json?.asJsonObject
            val offerTypeArg = jsonObject?.get(TYPE_KEY)
            val offerTypeString = CommonsKitHelper.getGson2()?.fromJson(offerTypeArg, String::class.java)
            val payloadData = deserializeJson(jsonObject, offerTypeString)
            (payloadData as? BaseOfferData)?.type = offerTypeString
            return Offer(type = offerTypeString, offerData = payloadData)
        }
    }

    companion object {
        const val TYPE_KEY = "type"
        const val OFFER_TYPE_GENERIC = "offer_type_generic"
        const val OFFER_TYPE_PERCENTAGE = "offer_type_percentage"
        const val OFFER_TYPE_FLATRATE = "offer_type_flatrate"
        const val OFFER_TYPE_BXGY = "offer_type_bxgy"
        const val OFFER_TYPE_ABSOLUTE = "offer_type_absolute"
        const val OFFER_TYPE_FREEBIE = "offer_type_freebie"
    }
}
