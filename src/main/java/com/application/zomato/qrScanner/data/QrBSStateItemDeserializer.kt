/*
 * Turns one JSON state entry into a concrete sheet state using the shared Gson from
 * CommonsKitHelper. The entry's "state" string picks which sibling object to parse: "collapsed"
 * gives BottomSheetCollapsed and "expanded" gives BottomSheetExpanded. Any other or missing state
 * returns null.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import java.lang.reflect.Type

class QrBSStateItemDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
        var item: Any? = null
        val jsonObject: JsonObject? = json?.asJsonObject
        val state = jsonObject?.get("state")?.asString

        if (state == "collapsed") {
            // For {"state":"collapsed","collapsed":{...}} only the inner object is parsed. If that
            // object is absent, getAsJsonObject gives null and Gson returns null for it.
            item = CommonsKitHelper.getGson2().fromJson(jsonObject!!.getAsJsonObject("collapsed"), BottomSheetCollapsed::class.java)
        } else if (state == "expanded") {
            item = CommonsKitHelper.getGson2().fromJson(jsonObject!!.getAsJsonObject("expanded"), BottomSheetExpanded::class.java)
        }
        return item
    }
}
