/*
 * Describes the new-ticket form screen: header, expandable top banner, form sections, footer
 * buttons and a submit popup config, each nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key sections fills the forms list.
 */
data class NewTicketForm(
    @SerializedName("header")
    @Expose
    val headerData: ChatHeaderData?,
    @SerializedName("top_expandable_banner")
    @Expose
    val topExpandableBanner: ExpandableBannerData?,
    @SerializedName("sections")
    @Expose
    val forms: List<TicketFormData>?,
    @SerializedName("footer")
    @Expose
    val footer: NewTicketFooterData?,
    @SerializedName("submit_popup_config")
    @Expose
    val submitPopupConfig: SubmitPopupConfig?
) : Serializable
