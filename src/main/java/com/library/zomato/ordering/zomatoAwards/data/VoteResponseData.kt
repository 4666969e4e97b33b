/*
 * Vote payload carrying what to show after a successful vote and a TagHelper with the tag tied to
 * an award.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoteResponseData(
        @Expose @SerializedName("success_action") val voteSuccessActionData: VoteSuccessActionData? = null,
        @Expose @SerializedName("tag_helper") val tagHelper: TagHelper? = null,
) : Serializable
