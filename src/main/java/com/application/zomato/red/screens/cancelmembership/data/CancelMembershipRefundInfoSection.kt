/*
 * Refund-info section of the cancellation page, which the deserializer picks for
 * RED_MEMBERSHIP_REFUND_INFO_SECTION. It carries border and background colours and nests a head
 * and a body. Both nested types are also Serializable, so the whole section can be serialized.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

class CancelMembershipRefundInfoSection(@Expose @SerializedName("type") override val type: String?,
                                        @Expose @SerializedName("border_color") val borderColorData: ColorData?,
                                        @Expose @SerializedName("bg_color") val bgColor: ColorData?,
                                        @Expose @SerializedName("head") val head: CancelMembershipRefundInfoHead?,
                                        @Expose @SerializedName("body") val body: CancelMembershipRefundInfoBody?)
    : CancelMembershipSection,
    Serializable
