package com.application.zomato.subscription.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Response of the subscription endpoints; every field is nullable so a missing key leaves it null.
 */
class SubscriptionResponse(
    @Expose
    @SerializedName("header")
    val headerData: SubscriptionHeaderData? = null,

    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null,

    @Expose
    @SerializedName("footer")
    val footerData: SubscriptionFooterData? = null,

    @Expose
    @SerializedName("page_config")
    val pageConfig: PageConfigData? = null,

    @Expose
    @SerializedName("should_save_user_visit")
    val shouldSaveUserVisit: Boolean? = null,
) : Serializable
