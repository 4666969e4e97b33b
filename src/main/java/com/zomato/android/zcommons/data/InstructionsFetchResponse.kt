/*
 * Maps a JSON response into postback params, header, location header, snippet items, footer and
 * bottom button. Container reads this object from the "response" key.
 */
package com.zomato.android.zcommons.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconTextSnippetType1Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

open class InstructionsFetchResponse (@Expose @SerializedName("postback_params") val postbackParams: String? = null,
                                 @Expose @SerializedName("header_data") val header: HeaderData? = null,
                                 @Expose @SerializedName("location_header_data") val locationHeaderData: ZIconTextSnippetType1Data? = null,
                                 @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
                                 @Expose @SerializedName("footer_data") val footerData: SnippetResponseData? = null,
                                 @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null): Serializable {

    /**
     * Java serialization fails if any field holds a non-Serializable object.
     */
    class Container: Serializable {
        @SerializedName("response")
        @Expose
        var response: InstructionsFetchResponse? = null
            /**
             * The private setter means Gson fills this field through reflection, while other code
             * can only read it.
             */
            private set
    }
}
