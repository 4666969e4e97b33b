/*
 * Header section of a product listing: a title, an action text and the Action, mapped from
 * snake_case keys. The types are non-null, yet Gson can still leave them null when keys are
 * absent.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Action

import java.io.Serializable

data class TopSection(
    @Expose @SerializedName("action") val action: Action,
    @Expose @SerializedName("action_text") val actionText: String,
    @Expose @SerializedName("title") val title: String
) : Serializable
