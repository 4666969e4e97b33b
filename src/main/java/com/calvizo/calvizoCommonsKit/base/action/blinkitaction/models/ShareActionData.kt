/*
 * Share action payload read by Gson from text, link, image_url, image and platform keys; the image
 * may come as a plain URL string or as ImageData, all optional.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData

class ShareActionData(@SerializedName("text") @Expose val text: String? = null,
                      @SerializedName("link") @Expose val link: String? = null,
                      @SerializedName("image_url") @Expose val imageUrl: String? = null,
                      @SerializedName("image") @Expose val image: ImageData? = null,
                      @SerializedName("platform") @Expose val platform: String? = null
): ActionData
