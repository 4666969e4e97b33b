/*
 * Converts an AddressFormModel to and from a Gson JSON tree, one field at a time. serialize walks
 * the model's fields map, tags each value with a type name, and writes it as an object holding
 * "type" plus a member keyed by that same name. deserialize reads the tag back to choose which
 * AddressFormModel type to rebuild. Location, memorized string, string map and tuple values go
 * through the shared Gson from CommonsKitHelper.getGson2(), while bool, int and text are plain
 * JSON primitives. The type names in both methods must match exactly for a round trip to work.
 */
package com.application.zomato.location.address.serializer

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.model.Location
import com.application.zomato.location.address.model.MemorizedString
import com.application.zomato.location.address.model.Tuple
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.TreeTypeAdapter
import com.library.zomato.commonskit.CommonsKitHelper
import java.io.IOException
import java.lang.reflect.Type

class AddressFormStateSerializerDeserializer : JsonSerializer<AddressFormModel>, JsonDeserializer<AddressFormModel> {
    override fun serialize(src: AddressFormModel?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null src skips the loop, so the result is an empty JSON object.
        val model = src as AddressFormModel?
        val jsonObject = JsonObject()
        model
            ?.fields
            ?.forEach {
                val fieldValue = it.value
                // As an expression with no else branch, this when must cover every value type, so
                // a new type cannot compile until it gets a tag here, a value branch below, and a
                // case in deserialize.
                val type = when (fieldValue) {
                    is AddressFormModel.TypeBool -> "bool"
                    is AddressFormModel.TypeInt -> "int"
                    is AddressFormModel.TypeLocation -> "location"
                    is AddressFormModel.TypeMemorizedString -> "memorized_string"
                    is AddressFormModel.TypeString -> "text"
                    is AddressFormModel.TypeStringMap -> "string_map"
                    is AddressFormModel.TypeTuple -> "tuple"
                }

                val typeSpecificValue = when (fieldValue) {
                    is AddressFormModel.TypeBool -> JsonPrimitive(fieldValue.value)
                    is AddressFormModel.TypeInt -> JsonPrimitive(fieldValue.value)
                    is AddressFormModel.TypeLocation -> CommonsKitHelper.getGson2()
                        .toJsonTree(fieldValue.value, Location::class.java)

                    is AddressFormModel.TypeMemorizedString -> CommonsKitHelper.getGson2()
                        .toJsonTree(fieldValue.value, MemorizedString::class.java)

                    is AddressFormModel.TypeString -> JsonPrimitive(fieldValue.value)

                    is AddressFormModel.TypeStringMap -> CommonsKitHelper.getGson2().toJsonTree(
                        fieldValue.value,
                        StringMapTypeToken().type
                    )

                    is AddressFormModel.TypeTuple -> CommonsKitHelper.getGson2()
                        .toJsonTree(fieldValue.value, Tuple::class.java)
                }
                // Each field is stored as { "type": <type>, <type>: <value> }
                val memberJsonObject = JsonObject().apply {
                    add("type", JsonPrimitive(type))
                    add(type, typeSpecificValue)
                }
                // The field name becomes the outer key, for example {"city": {"type": "text",
                // "text": "Pune"}}.
                jsonObject.add(it.key, memberJsonObject)
            }
        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AddressFormModel {
        // A null json gives a null map, which becomes an empty model below; a non-object element
        // throws from asJsonObject.
        val jsonObjectFields = json?.asJsonObject?.entrySet()
        val fieldsMap = jsonObjectFields?.associate {
            val memberJsonObject = it.value.asJsonObject
            val type = memberJsonObject.get("type")?.asString
            // The value is looked up under the tag's own name, so an entry such as {"type": "int"}
            // with no "int" member yields null and is dropped later.
            val specificValue = memberJsonObject.get(type)
            val memberValue = if (specificValue == null) {
                null
            } else {
                when (type) {
                    "bool" -> AddressFormModel.TypeBool(specificValue.asBoolean)
                    "int" -> AddressFormModel.TypeInt(specificValue.asInt)
                    "location" -> AddressFormModel.TypeLocation(
                        CommonsKitHelper.getGson2().fromJson(specificValue, Location::class.java)
                    )

                    "memorized_string" -> AddressFormModel.TypeMemorizedString(
                        CommonsKitHelper.getGson2().fromJson(specificValue, MemorizedString::class.java)
                    )

                    "text" -> AddressFormModel.TypeString(specificValue.asString ?: "")
                    "string_map" -> AddressFormModel.TypeStringMap(
                        CommonsKitHelper.getGson2().fromJson(
                            specificValue,
                            StringMapFromJsonTypeToken().type
                        )
                    )

                    "tuple" -> AddressFormModel.TypeTuple(
                        CommonsKitHelper.getGson2().fromJson(
                            specificValue,
                            Tuple::class.java
                        )
                    )

                    else -> throw IOException("Unregistered Address Form State Type $type")
                }
            }
            it.key to memberValue
        }?.filterValues { it != null }
        return AddressFormModel((fieldsMap ?: emptyMap()) as Map<String, AddressFormModel.Type<*>>)
    }

    companion object
}
