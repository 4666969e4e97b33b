/*
 * Picks, while Gson reads a widget, the class its "data" is parsed into. WidgetModel names this
 * factory in its JsonAdapter annotation, so each WidgetModel, including the nested ones under
 * "objects", is read through create. The JSON is first read whole into a tree, and its "type" is
 * looked up in DATA_TYPES. The tree is then parsed by the adapter for WidgetModel of that data
 * class. Writing is not redirected and goes to the adapter Gson would otherwise use.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.BType118Data
import com.daldelia.quickdelivery.ui.widgets.BType0Data
import com.daldelia.quickdelivery.ui.widgets.BType102Data
import com.daldelia.quickdelivery.ui.widgets.BType114Data
import com.daldelia.quickdelivery.ui.widgets.BType115Data
import com.daldelia.quickdelivery.ui.widgets.BType119Data
import com.daldelia.quickdelivery.ui.widgets.BType121Data
import com.daldelia.quickdelivery.ui.widgets.BType123Data
import com.daldelia.quickdelivery.ui.widgets.BType129Data
import com.daldelia.quickdelivery.ui.widgets.BType136Data
import com.daldelia.quickdelivery.ui.widgets.BType140Data
import com.daldelia.quickdelivery.ui.widgets.BType144Data
import com.daldelia.quickdelivery.ui.widgets.BType145Data
import com.daldelia.quickdelivery.ui.widgets.BType148Data
import com.daldelia.quickdelivery.ui.widgets.BType150Data
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.BType167Data
import com.daldelia.quickdelivery.ui.widgets.BType168Data
import com.daldelia.quickdelivery.ui.widgets.BType169Data
import com.daldelia.quickdelivery.ui.widgets.BType1Data
import com.daldelia.quickdelivery.ui.widgets.BType204Data
import com.daldelia.quickdelivery.ui.widgets.BType205Data
import com.daldelia.quickdelivery.ui.widgets.BType213Data
import com.daldelia.quickdelivery.ui.widgets.BType214Data
import com.daldelia.quickdelivery.ui.widgets.BType217Data
import com.daldelia.quickdelivery.ui.widgets.BType218Data
import com.daldelia.quickdelivery.ui.widgets.BType220Data
import com.daldelia.quickdelivery.ui.widgets.BType221Data
import com.daldelia.quickdelivery.ui.widgets.BType222Data
import com.daldelia.quickdelivery.ui.widgets.BType223Data
import com.daldelia.quickdelivery.ui.widgets.BType224Data
import com.daldelia.quickdelivery.ui.widgets.BType225Data
import com.daldelia.quickdelivery.ui.widgets.BType226Data
import com.daldelia.quickdelivery.ui.widgets.BType232Data
import com.daldelia.quickdelivery.ui.widgets.BType237Data
import com.daldelia.quickdelivery.ui.widgets.BType239Data
import com.daldelia.quickdelivery.ui.widgets.BType26Data
import com.daldelia.quickdelivery.ui.widgets.BType4Data
import com.daldelia.quickdelivery.ui.widgets.BType52Data
import com.daldelia.quickdelivery.ui.widgets.BType55Data
import com.daldelia.quickdelivery.ui.widgets.BType64Data
import com.daldelia.quickdelivery.ui.widgets.BType66Data
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType160Data
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType162Data
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType164Data
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType211Data
import com.daldelia.quickdelivery.ui.widgets.orderhistory.BType212Data
import com.daldelia.quickdelivery.ui.widgets.orderhistory.BType87Data
import com.daldelia.quickdelivery.ui.widgets.pdp.BType141Data

/**
 * Reads a widget's "data" as the data class of its "type" (widget type N: BTypeNData), so the
 * transformers' casts find their data; a type without a data class keeps the declared one.
 */
class WidgetModelAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // The adapter Gson would use if this factory were not there; skipping this factory keeps
        // the fallback from calling back into read without end.
        val declared = gson.getDelegateAdapter(this, type)
        // A tree adapter, so the whole widget can be held before it is parsed: "type" may come
        // after "data" in the JSON, and the stream cannot go back to it.
        val elements = gson.getAdapter(JsonElement::class.java)
        // Kept under its own name because, inside the object expression below, this refers to the
        // anonymous adapter and not to the factory.
        val factory = this
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = declared.write(out, value)

            override fun read(reader: JsonReader): T? {
                val json = elements.read(reader)
                // Falls back to the declared type when the value is not an object (JSON null
                // included), has no primitive "type", or has a type that is not in DATA_TYPES. A
                // string such as "166" is read as 166 as well, but a primitive that is not a
                // number, such as true, makes asInt throw. Example: {"type":166,"data":{...}}
                // picks BType166Data, the class the category card transformer casts data to.
                val dataClass = ((json as? JsonObject)?.get("type")?.takeIf { it.isJsonPrimitive }?.asInt)
                    ?.let { DATA_TYPES[it] }
                    ?: return declared.fromJsonTree(json)
                // The cast is unchecked because T is the declared WidgetModel type, while this
                // adapter is built for WidgetModel of the chosen class. Skipping the factory again
                // gives the plain field-by-field adapter instead of this one.
                @Suppress("UNCHECKED_CAST")
                val typed = gson.getDelegateAdapter(
                    factory, TypeToken.getParameterized(WidgetModel::class.java, dataClass)
                ) as TypeAdapter<T>
                // Nested widgets under "objects" come back through this factory one at a time, so
                // each child is typed by its own "type" and not by its parent's.
                return typed.fromJsonTree(json)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the map to Java as a plain static field. Keys are widget types; every
         * key except 21 and 151 maps to a class named BTypeNData with the same N. A key written
         * twice in mapOf keeps only its last class, with no error.
         */
        @JvmField
        val DATA_TYPES: Map<Int, Class<*>> = mapOf(
            21 to com.daldelia.quickdelivery.ui.widgets.superkvi.KVIPdpData::class.java,
            151 to com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesData::class.java,
            0 to BType0Data::class.java,
            1 to BType1Data::class.java,
            4 to BType4Data::class.java,
            26 to BType26Data::class.java,
            52 to BType52Data::class.java,
            55 to BType55Data::class.java,
            64 to BType64Data::class.java,
            66 to BType66Data::class.java,
            87 to BType87Data::class.java,
            102 to BType102Data::class.java,
            114 to BType114Data::class.java,
            115 to BType115Data::class.java,
            118 to BType118Data::class.java,
            119 to BType119Data::class.java,
            121 to BType121Data::class.java,
            123 to BType123Data::class.java,
            129 to BType129Data::class.java,
            136 to BType136Data::class.java,
            140 to BType140Data::class.java,
            141 to BType141Data::class.java,
            144 to BType144Data::class.java,
            145 to BType145Data::class.java,
            148 to BType148Data::class.java,
            150 to BType150Data::class.java,
            160 to BType160Data::class.java,
            162 to BType162Data::class.java,
            164 to BType164Data::class.java,
            166 to BType166Data::class.java,
            167 to BType167Data::class.java,
            168 to BType168Data::class.java,
            169 to BType169Data::class.java,
            204 to BType204Data::class.java,
            205 to BType205Data::class.java,
            211 to BType211Data::class.java,
            212 to BType212Data::class.java,
            213 to BType213Data::class.java,
            214 to BType214Data::class.java,
            217 to BType217Data::class.java,
            218 to BType218Data::class.java,
            220 to BType220Data::class.java,
            221 to BType221Data::class.java,
            222 to BType222Data::class.java,
            223 to BType223Data::class.java,
            224 to BType224Data::class.java,
            225 to BType225Data::class.java,
            226 to BType226Data::class.java,
            232 to BType232Data::class.java,
            237 to BType237Data::class.java,
            239 to BType239Data::class.java
        )
    }
}
