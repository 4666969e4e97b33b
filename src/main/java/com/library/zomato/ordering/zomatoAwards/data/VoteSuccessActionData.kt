/*
 * Post-vote feedback: an image and the data for a toast, read from the "image" and "show_toast"
 * keys, either of which may be null.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class VoteSuccessActionData(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("show_toast") val toastData : ToastType2ActionData? = null
) : Serializable
