package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * An alert dialog shown on the cart. action runs on the positive button and secondaryAction on
 * the negative one, unless the matching click action data carries its own action; the negative
 * button may also open secondaryActionDeeplink.
 */
class CartDialogData(
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val okText: String?,
    val cancelText: String?,
    val cancellable: Boolean,
    val action: NextActionType = NextActionType.NONE,
    val secondaryAction: NextActionType = NextActionType.NONE,
    val positiveClickActionData: ActionItemData? = null,
    val negativeClickActionData: ActionItemData? = null,
    val secondaryActionDeeplink: String? = null
) : Serializable {

    var cartDialogTrackingData: CartDialogTrackingData? = null

    val nextActionData: NextActionType
        get() = action
    val negativeNextActionData: NextActionType
        get() = secondaryAction
    val positiveActionData: ActionItemData?
        get() = positiveClickActionData
    val negetiveActionData: ActionItemData?
        get() = negativeClickActionData
    val negativeActionDeepLink: String?
        get() = secondaryActionDeeplink
}
