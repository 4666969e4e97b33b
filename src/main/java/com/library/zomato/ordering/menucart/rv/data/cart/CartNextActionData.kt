package com.library.zomato.ordering.menucart.rv.data.cart

import android.os.Bundle
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * The next step the cart asks its screen to take (open promos, log in, add a phone number...),
 * with the arguments that step needs.
 */
class CartNextActionData(val actionId: NextActionType, val actionData: Bundle?)
