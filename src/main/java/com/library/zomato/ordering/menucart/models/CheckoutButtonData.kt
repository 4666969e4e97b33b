/*
 * Serializable checkout-button data pairing a number formatter with a bottom title, and able to
 * clone itself by serialising to JSON and parsing the text back.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class CheckoutButtonData(
    @SerializedName("formatter")
    @Expose
    val formatter: Formatter? = null,
    @SerializedName("bottom_title")
    @Expose
    val bottomTitle: TextData? = null
) : Serializable, Cloneable {

    // Deep copy through a JSON round trip
    public override fun clone(): Any {
        return try {
            // The same shared Gson instance writes and reads, so the copy keeps the SerializedName
            // keys of both fields.
            val jsonData = CommonsKitHelper.getGson2().toJson(this)
            CommonsKitHelper.getGson2().fromJson(jsonData, CheckoutButtonData::class.java)
        } catch (e: JsonSyntaxException) {
            // If parsing fails, the exception is logged and a plain Any is returned rather than a
            // CheckoutButtonData.
            ExceptionLogger.logException(e)
            Any()
        }
    }
}
