/*
 * Gson model for a promo screen response, extending BaseTrackingData, with a header, search bar,
 * text input container, snippet results, voucher groups and applied-salt details, each bound to a
 * JSON key by @SerializedName. Some fields are public and are read or written directly, while
 * others are private behind getters. Only results, vouchers, appliedSaltDetails and
 * shouldHidePromoField have setters, so the rest get their values from parsing or, for public
 * fields, from direct assignment. The two flags differ: shouldFetchPromoDetails() turns null into
 * false, while getShouldHidePromoField() returns whatever was parsed, null included.
 */
package com.library.zomato.ordering.newpromos.repo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.offerwall.data.PromoSearchBarData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.data.action.HeaderData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.util.List;

public class PromoResponse extends BaseTrackingData {
    @Expose
    @SerializedName("additional_info_fetch_details")
    public PromoAdditionalInfoFetchData additionalInfoFetchDetails;
    @Expose
    @SerializedName("applied_salt_details")
    private PromoAppliedSaltDetails appliedSaltDetails;
    @Expose
    @SerializedName("header")
    public HeaderData header;
    /**
     * Private with a getter but no setter; nothing in this class writes it, so its value comes
     * from parsing.
     */
    @Expose
    @SerializedName("postback_params")
    private String postbackParams;
    @Expose
    @SerializedName("text_input_container")
    public PromoTextFiledInputContainer promoTextFiledInputContainer;
    @Expose
    @SerializedName("results")
    public List<SnippetResponseData> results;
    @Expose
    @SerializedName("search_bar")
    public PromoSearchBarData searchBarData;
    @Expose
    @SerializedName("should_fetch_promo_details")
    public Boolean shouldFetchPromoDetails;
    /**
     * Boxed and unguarded: the getter returns null when the key is absent, so callers that unbox
     * it must check for null first.
     */
    @Expose
    @SerializedName("hide_promo_field")
    private Boolean shouldHidePromoField;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("vouchers")
    private Vouchers vouchers;

    public PromoAdditionalInfoFetchData getAdditionalInfoFetchDetails() {
        return this.additionalInfoFetchDetails;
    }

    public PromoAppliedSaltDetails getAppliedSaltDetails() {
        return this.appliedSaltDetails;
    }

    public HeaderData getHeader() {
        return this.header;
    }

    public String getPostbackParams() {
        return this.postbackParams;
    }

    public PromoTextFiledInputContainer getPromoTextFiledInputContainer() {
        return this.promoTextFiledInputContainer;
    }

    public List<SnippetResponseData> getResults() {
        return this.results;
    }

    public PromoSearchBarData getSearchBarData() {
        return this.searchBarData;
    }

    public Boolean getShouldHidePromoField() {
        return this.shouldHidePromoField;
    }

    public String getStatus() {
        return this.status;
    }

    public Vouchers getVouchers() {
        return this.vouchers;
    }

    public void setAppliedSaltDetails(PromoAppliedSaltDetails promoAppliedSaltDetails) {
        this.appliedSaltDetails = promoAppliedSaltDetails;
    }

    public void setResults(List<SnippetResponseData> list) {
        this.results = list;
    }

    public void setShouldHidePromoField(Boolean bool) {
        this.shouldHidePromoField = bool;
    }

    public void setVouchers(Vouchers vouchers) {
        this.vouchers = vouchers;
    }

    /**
     * Null-safe read of the flag: when the key is absent the field is null and this returns FALSE,
     * and when the JSON has true it returns TRUE.
     */
    public Boolean shouldFetchPromoDetails() {
        Boolean bool = this.shouldFetchPromoDetails;
        return bool == null ? Boolean.FALSE : bool;
    }
}
