/*
 * Holds an image, title and subtitle decoded from the JSON keys image, title and subtitle.
 */
package com.zomato.android.zcommons.referralScratchCard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Plain class without value-based equals; only title can be replaced after decoding.
 */
class ReferralStickyContainerData(
  @SerializedName("image") @Expose val imageData: ImageData? = null,
  @SerializedName("title") @Expose var title: TextData? = null,
  @SerializedName("subtitle") @Expose val subtitle: TextData? = null
): Serializable
