/*
 * Holds form state as a map from field id to a typed value, where each Type subclass wraps one
 * kind of value. Updates go through copy(changes), which builds a new model and leaves this one
 * unchanged. The typed getters return null when a key is missing or holds a different kind. Gson
 * reads and writes the model through the named adapter class.
 */
package com.application.zomato.location.address.model

import com.application.zomato.location.address.serializer.AddressFormStateSerializerDeserializer
import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

@JsonAdapter(AddressFormStateSerializerDeserializer::class)
data class AddressFormModel(val fields: Map<String, Type<*>>) : Serializable {

    companion object {
        @JvmField
        val EMPTY = AddressFormModel(emptyMap())
    }

    fun asList(): List<Pair<String, Type<*>>> {
        val list = ArrayList<Pair<String, Type<*>>>(fields.size)
        for (ele in fields.entries) {
            list += ele.key to ele.value
        }
        return list
    }

    /**
     * Entries are applied in list order, so a later entry with the same id wins. For example,
     * changes [a→1, a→2] leave a mapped to 2; ids not already present are added.
     */
    fun copy(changes: List<Entry>): AddressFormModel {
        val newFields = fields.toMutableMap()
        changes.forEach { newFields[it.id] = it.value }
        return copy(fields = newFields)
    }

    operator fun get(key: String) = fields[key]

    fun getString(key: String) = get(key) as? TypeString

    fun getStringMap(key: String) = get(key) as? TypeStringMap

    fun getTuple(key: String) = get(key) as? TypeTuple

    data class Entry(val id: String, val value: Type<*>)

    /**
     * Being sealed, every value is one of the subclasses below, and each one narrows value to its
     * concrete type.
     */
    sealed class Type<T>(open val value: T) : Serializable

    data class TypeString(override val value: String) : Type<String>(value)

    data class TypeBool(override val value: Boolean) : Type<Boolean>(value)

    data class TypeInt(override val value: Int) : Type<Int>(value)

    data class TypeMemorizedString(override val value: MemorizedString) : Type<MemorizedString>(value)

    data class TypeTuple(override val value: Tuple) : Type<Tuple>(value)

    data class TypeLocation(override val value: Location) : Type<Location>(value)

    data class TypeStringMap(override val value: Map<String, String>) : Type<Map<String, String>>(value)
}
