/*
 * Pairs a CartResponse with validation and first-call flags, both false by default.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import java.io.Serializable

class CartResult(
    val cartResponse: CartResponse,
    val isValidation: Boolean = false,
    val isFirstCall: Boolean = false
) : Serializable
