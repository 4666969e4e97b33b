/*
 * Payment details inside a voucher reply: an SDK data string and a flag for whether payment
 * selection should start.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoldVoucherPaymentInfo(@Expose
                                  @SerializedName("sdk_data")
                                  val paymentSdkData: String? = null,
                                  @Expose
                                  @SerializedName("should_start_payment_selection")
                                  val shouldStartPaymentSelection: Boolean? = null,
                                  var toastData: GoldToastData? = null) : Serializable
