package com.calvizo.calvizoCommonsKit.ui.popup

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CalvizoDialogDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, dst: Type?, context: JsonDeserializationContext?): Any {
        val gson = Gson()
        val jsonObj = json?.asJsonObject
        // Any of these lookups can be null when the JSON lacks the object or the key. A null
        // modalType falls through to CalvizoPopupData.
        val modalType = jsonObj?.get("modalType")?.asString
        val position = jsonObj?.get("position")?.asString
        // Only the promo-applied modal parses extras as PromoDialogData. Every other type uses the
        // generic popup shape.
        val extrasClass = if (modalType == "PROMO_OFFER_APPLIED_MODAL") {
            PromoDialogData::class.java
        } else {
            CalvizoPopupData::class.java
        }
        return CalvizoGenericDialogData(modalType, position, gson.fromJson(jsonObj?.get("extras"), extrasClass))
    }
}
