/*
 * Answer value with its postback params, serialized by Gson as "value" and "postback_params"; both
 * are nullable.
 */
package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackParamData(

        @SerializedName("value")
        @Expose
        var value: Any? = null,

        @SerializedName("postback_params")
        @Expose
        var postbackParams: Any? = null

)
