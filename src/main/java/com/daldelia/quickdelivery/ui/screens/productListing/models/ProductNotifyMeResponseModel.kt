/*
 * Notify-me response carrying the parsed record and a server message. Unlike those two fields,
 * state has no @Expose, so a Gson instance built to require @Expose skips it when reading and
 * writing.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductNotifyMeResponseModel(
    @Expose @SerializedName("data") val data: ProductNotifyMeDataModel? = null,
    @Expose @SerializedName("message") val message: String? = null,
    var state: LoadingErrorState? = null
) : Serializable
