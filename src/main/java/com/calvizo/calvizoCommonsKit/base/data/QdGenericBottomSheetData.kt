/*
 * Holds a bottom sheet payload that Gson fills from JSON: a header, snippet lists, API call data,
 * up to two bottom buttons, bottom text, an overlay cross flag and a mutable type. The header and
 * items fields also accept the alternate keys "header_data" and "results". clone copies the whole
 * object by writing it to JSON and parsing it back with the same named Gson instance.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import java.util.ArrayList
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

/**
 * Every field is nullable with a default, so keys missing from the JSON leave null, except
 * shouldShowOverlayCross, whose constructor default is false.
 */
data class QdGenericBottomSheetData(
    @SerializedName("header", alternate = ["header_data"]) @Expose val header: Header? = null,
    @SerializedName("items", alternate= ["results"]) @Expose val items: ArrayList<SnippetResponseData>? = null,
    @SerializedName("crystal_items") @Expose val crystalItems: ArrayList<CrystalSnippetItemsData>? = null,
    @SerializedName("api_data") @Expose val apiData: ApiCallActionData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("bottom_button_2") @Expose val bottomButton2: ButtonData? = null,
    @SerializedName("bottom_text") @Expose val bottomText: TextData? = null,
    @SerializedName("should_show_overlay_cross") @Expose val shouldShowOverlayCross: Boolean? = false,
    @SerializedName("type") @Expose var type: String? = null,
) : BaseTrackingData(), Cloneable {

    // Deep copy through a JSON round trip
    public override fun clone(): Any {
        try {
            // Serializing and parsing with the same "QuickDelivery" Gson keeps the field mapping
            // identical both ways, and parsing builds new nested objects.
            val stringRep = BaseGsonParser.getGson("QuickDelivery").toJson(this)
            val clonedObject: Any = BaseGsonParser.getGson("QuickDelivery").fromJson(
                stringRep, QdGenericBottomSheetData::class.java)
            return clonedObject
        }
        catch (e: JsonSyntaxException) {
            // On a JsonSyntaxException the error is logged and a plain Any is returned, so in that
            // case the result is not a QdGenericBottomSheetData.
            calvizoCommonsKitCallback.logAndPrintException(e)
            return Any()
        }
    }

    /**
     * The subtitle property is read from the "subtitle1" key.
     */
    data class Header(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle: TextData? = null
    ) : Serializable
}
