/*
 * Models the cart's right button: its texts, click action and disabled flag, as read by Gson.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The JSON keys differ from the property names: title fills leftTitle, subtitle or subtitle1 fills
 * leftSubtitle, and subtitle2 fills rightTitle. If both subtitle keys are present, Gson keeps the
 * last one.
 */
data class CartButtonRightButtonData(

    @Expose
    @SerializedName("title")
    val leftTitle: TextData? = null,

    @Expose
    @SerializedName(value = "subtitle", alternate = ["subtitle1"])
    val leftSubtitle: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val rightTitle: TextData? = null,

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("is_disabled")
    val isDisabled: Boolean? = null,

    ) : BaseTrackingData()
