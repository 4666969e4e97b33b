/*
 * Gson model for the top level of a gift card balance reply: a status, a message, the balance
 * payload and an error snippet.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemData

/**
 * Every field defaults to null, so a key missing from the JSON stays null and callers must
 * null-check each field before use.
 */
data class GiftCardBalanceApiData(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("response")
    val response: GiftCardBalanceResponseData? = null,
    @Expose
    @SerializedName("error_snippet")
    val errorSnippetData: ViewPagerSnippetType3ItemData? = null

) : BaseTrackingData()
