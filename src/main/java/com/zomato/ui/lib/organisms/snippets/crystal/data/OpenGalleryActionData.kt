/*
 * Carries the data for an action that opens an image gallery, as an ActionData.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData

data class OpenGalleryActionData(
    @SerializedName("images")
    @Expose
    var images: List<ImageData>? = null,
    var index: Int? = null,
    var useDotsIndicator: Boolean = false,
    @SerializedName("api_call_on_tap")
    @Expose
    val apiCallData: ApiCallActionData? = null
) : ActionData
