package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The donation cart page. sections lists, in order, the blocks to show: the built-in ones by
 * their FeedingIndiaSections value, any other by the id of one of snippets.
 */
data class FeedingIndiaCartPageData(
    @Expose @SerializedName("sections") val sections: List<String>? = null,
    @Expose @SerializedName("donation_details") val donationDetailsContainer: DonationDetailsContainer? = null,
    @Expose @SerializedName("citizenship_checkbox") val citizenShipCheckbox: CitizenShipCheckbox? = null,
    @Expose @SerializedName("donation_options") val donationOptions: SnippetItemListResponse<DonationOptionsData>? = null,
    @Expose @SerializedName("donation_information") val donationInformation: DonationInformation? = null,
    @Expose @SerializedName("snippets") val snippets: List<SnippetResponseData?>? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: GenericPaymentSdkData? = null
) : Serializable
