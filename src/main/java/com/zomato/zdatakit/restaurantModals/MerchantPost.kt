/*
 * Abstract base for merchant posts. It keeps share data private and exposes it only through two
 * derived properties.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.ShareData

import java.io.Serializable

abstract class MerchantPost : Serializable {

    @Expose
    @SerializedName("share_data")
    private var shareData: ShareData? = null

    val shareMessage: String
        get() {
            // A missing text or link becomes an empty string, so with no share data the message is
            // a single space.
            val shareText = if (shareData?.text != null) shareData?.text else ""
            val shareLink = if (shareData?.link != null) shareData?.link else ""
            return "$shareText $shareLink"
        }

    /**
     * True only when shouldShow is present and nonzero; null share data counts as 0.
     */
    val showShareUrl: Boolean
        get() = (shareData?.shouldShow ?: 0) != 0
}
