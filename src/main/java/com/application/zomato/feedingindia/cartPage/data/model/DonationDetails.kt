/*
 * Gson model for one input field in the donation details section, pairing a post key with its text
 * field data; it adds no behavior and is shown as a list item through its marker interfaces.
 */
package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.lib.data.interfaces.PostKeyProvider

data class DonationDetails(

    @Expose
    @SerializedName("post_key")
    override val postKey: String? = null,

    @Expose
    @SerializedName("text_field")
    val inputTextData: InputTextData? = null

) : PostKeyProvider, UniversalRvData, RvItemMarker {

}
