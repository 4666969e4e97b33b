/*
 * Models the dining offer wall payload that Gson parses: status, message, postback params, search
 * bar, snippet results, header, page config and a promo-details flag. Every field is nullable and
 * defaults to null, so a missing key leaves null instead of failing.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Extends BaseTrackingData rather than Serializable; shouldFetchPromoDetails is a nullable
 * Boolean, so an absent key differs from false.
 */
data class DiningOfferWallResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("postback_params") @Expose val postBackParams: String? = null,
    @SerializedName("search_bar") @Expose val promoSearchBar: PromoSearchBarData? = null,
    @SerializedName("results") @Expose val items: List<SnippetResponseData>? = null,
    @SerializedName("header") @Expose val headerData: DiningOfferWallHeaderData? = null,
    @SerializedName("page_config") @Expose val pageConfig: PageUIConfig? = null,
    @SerializedName("should_fetch_promo_details") @Expose val shouldFetchPromoDetails: Boolean? = null
) : BaseTrackingData()
