/*
 * Header section of the cancellation page, read from JSON with a type, title, subtitle, image and
 * an integer size. The deserializer chooses it for RED_MEMBERSHIP_CANCELLATION_PAGE_HEADER. Every
 * field is nullable, so absent keys leave it null.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class CancelMembershipPageHeaderSection(@Expose @SerializedName("type") override val type: String?,
                                        @Expose @SerializedName("title") val title: TextData?,
                                        @Expose @SerializedName("subtitle") val subtitle: TextData?,
                                        @Expose @SerializedName("image") val image: ImageData?,
                                        @Expose @SerializedName("size") val size: Int?) : CancelMembershipSection,
    Serializable
