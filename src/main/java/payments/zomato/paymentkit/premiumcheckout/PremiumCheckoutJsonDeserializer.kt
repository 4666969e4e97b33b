/*
 * Gson deserializer for one animation state entry. It reads the entry's "type" and, for the two
 * known state keys, parses the nested payload into PremiumCheckoutAnimationStateData with the
 * shared Gson from AtomicLibGlobals. It returns the type together with the parsed data or null. A
 * non-object element makes asJsonObject throw.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment.Companion.CRYSTAL_POLLING_STATE
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment.Companion.ORDER_SUCCESS_STATE

class PremiumCheckoutJsonDeserializer : JsonDeserializer<PremiumCheckoutAnimationState> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PremiumCheckoutAnimationState {
        var animation: PremiumCheckoutAnimationStateData? = null

        val infoObject = json?.asJsonObject
        val typeJsonElement = infoObject?.get("type")
        val deserializerTypeJsonElement = infoObject?.get("deserializer_type")

        val type = typeJsonElement?.asString
        val dataObject = json?.asJsonObject
        val typeValue = typeJsonElement?.asString
        deserializerTypeJsonElement?.asString

        // Both known types use the same data class. A missing or unknown type yields no class, so
        // the state is returned with null data.
        val dataClass = when (typeValue) {
            ORDER_SUCCESS_STATE -> {
                PremiumCheckoutAnimationStateData::class.java
            }
            CRYSTAL_POLLING_STATE -> {
                PremiumCheckoutAnimationStateData::class.java
            }
            else -> null
        }

        dataClass?.let { kClass ->
            val jsonData =
                dataObject?.get("data") ?: dataObject?.get(typeValue)

            jsonData?.let { element ->
                AtomicLibGlobals.provider?.getGson()
                    ?.fromJson(element, kClass)
                    ?.let {
                        animation =
                            it
                    }
            }
        }

        // Never returns null. If the provider, Gson or the payload is absent, the state carries
        // the raw type with null data.
        return PremiumCheckoutAnimationState(type, animation)
    }
}
