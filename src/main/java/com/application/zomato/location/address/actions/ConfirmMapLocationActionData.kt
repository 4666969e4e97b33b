/*
 * Holds a Gson-mapped payload for confirming a map location: an optional location, address form
 * model, post body parameters, a model location key, a header and search header text. Every field
 * defaults to null, so a key missing from the JSON leaves that field null.
 */
package com.application.zomato.location.address.actions

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.model.Location
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ConfirmMapLocationActionData(
    @Expose @SerializedName("location") val location: Location? = null,
    @Expose @SerializedName("model") val model: AddressFormModel? = null,
    @Expose @SerializedName("post_body_params") val postBodyParams: String? = null,
    @Expose @SerializedName("model_location_key") val modelLocationKey: String? = null,
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("search_header_text") val searchHeaderText: String? = null
) : ActionData {

    /**
     * Nested header is Serializable so it can go through Java serialization; its title stays null
     * when the "title" key is absent.
     */
    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
