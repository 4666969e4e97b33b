/*
 * Gson request body carrying redirect parameters as string pairs plus a location, and @Keep stops
 * shrinking from renaming its fields.
 */
package com.application.zomato.routers.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.search.network.BaseSearchAPIInterface

@Keep
data class RedirectRequest(@SerializedName("redirect_params") @Expose val redirectParams: Map<String, String>,
                           @SerializedName("location") @Expose val location: BaseSearchAPIInterface.Companion.LocationPostBody)
