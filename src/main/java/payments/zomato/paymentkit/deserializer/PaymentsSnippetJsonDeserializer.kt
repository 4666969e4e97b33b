/*
 * Turns one snippet JSON object into a PaymentsSnippetResponseData. It reads the id, type, layout,
 * snippet and load-more configs with the globally provided Gson, then settles the snippet type.
 * When the type names one of the five payment snippet data classes, it parses the payload into
 * that class. Any other type, or a known type with no payload, is handed to the inherited
 * deserializeJson. Gson reaches this code through the JsonAdapter on PaymentsSnippetResponseData,
 * so this method must not ask Gson for that class itself, or it would re-enter.
 */
package payments.zomato.paymentkit.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data

class PaymentsSnippetJsonDeserializer : SnippetJsonDeserializer() {
    /**
     * Each key is read on its own, so a missing key leaves only that field null, since Gson's
     * fromJson returns null for a null element. If AtomicLibGlobals.provider or its gson is null,
     * every parsed field is null. An element that is not a JSON object makes asJsonObject throw.
     */
    fun parseSnippetResponse(element: JsonElement?): PaymentsSnippetResponseData {
        val jsonObject = element?.asJsonObject
        val layoutConfigElement = jsonObject?.get("layout_config")
        val layoutData = AtomicLibGlobals.provider?.gson?.fromJson(layoutConfigElement, LayoutData::class.java)
        val typeElement = jsonObject?.get("type")
        var type = AtomicLibGlobals.provider?.gson?.fromJson(typeElement, String::class.java)
        val snippetConfigElement = jsonObject?.get("snippet_config")
        val snippetConfig = AtomicLibGlobals.provider?.gson?.fromJson(snippetConfigElement, SnippetConfig::class.java)
        val loadMoreConfigElement = jsonObject?.get("load_more_config")
        val loadMoreConfig = AtomicLibGlobals.provider?.gson?.fromJson(loadMoreConfigElement, LoadMoreConfig::class.java)
        val idElement = jsonObject?.get("id")
        val id = AtomicLibGlobals.provider?.gson?.fromJson(idElement, String::class.java)
        return PaymentsSnippetResponseData().apply {
            this.id = id
            this.layoutData = layoutData
            // The snippetType inside the parsed layout data wins over the top-level "type". For
            // example, layoutData.snippetType "payment_snippet_type_2" with a top-level type "x"
            // selects PaymentSnippetType2Data.
            this.type = this.layoutData?.snippetType ?: type
            val data = element?.asJsonObject
            val dataTypeClassObj = this.type?.let {
                when (it) {
                    "payment_snippet_type_1" -> PaymentSnippetType1Data::class.java
                    "payment_snippet_type_2" -> PaymentSnippetType2Data::class.java
                    "payment_snippet_type_3" -> PaymentSnippetType3Data::class.java
                    "payment_snippet_type_4" -> PaymentSnippetType4Data::class.java
                    "payment_snippet_type_5" -> PaymentSnippetType5Data::class.java
                    else -> null
                }
            }
            // The payload sits under "data", or else under a key named after the snippet type
            val passConfigJson = dataTypeClassObj?.let { d ->
                var configJsonData: JsonElement? = data?.get("data")
                // Example: for type "payment_snippet_type_4" and an object with no "data" key but
                // a "payment_snippet_type_4" key, that key's value is parsed. With neither key,
                // the lambda yields null and the fallback below runs.
                if (data == null || configJsonData == null) {
                    configJsonData = data?.get(this.type)
                    if (configJsonData == null) {
                        return@let null
                    }
                }
                AtomicLibGlobals.provider?.gson?.fromJson(
                    configJsonData,
                    d
                ) as PaymentSnippetType1Data?
            }
            // The whole object goes to deserializeJson when the type is null or unknown, when no
            // payload key was found, or when parsing gave null.
            snippetData = passConfigJson ?: deserializeJson(element?.asJsonObject, this.type)
            this.snippetConfig = snippetConfig
            this.loadMoreConfig = loadMoreConfig
        }
    }

    /**
     * Gson's typeOfT and context are ignored; every call takes the same path through
     * parseSnippetResponse.
     */
    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SnippetResponseData {
        return parseSnippetResponse(element)
    }
}
