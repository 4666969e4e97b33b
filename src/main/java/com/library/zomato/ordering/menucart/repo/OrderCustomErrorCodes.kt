package com.library.zomato.ordering.menucart.repo

/**
 * Errors raised by the app itself (not by the server) while calculating the cart or placing the
 * order, each with the code and message reported for it.
 */
enum class OrderCustomErrorCodes(private val code: String, private val message: String) {
    DEFAULT_ERROR("-1", "Something went wrong"),
    PAYMENTS_SDK_RETURNS_NULL("-2", "Payments SDK returned no payment instrument"),
    CANCELLED_FROM_PAYMENTS_SDK("-3", "Payment cancelled in payments SDK"),
    TEMP_CART_ERROR_DEFAULT("-4", "Temp cart error"),
    TEMP_CART_ERROR_CALCULATE_API("-5", "Temp cart calculate API error"),
    TEMP_CART_ERROR_CALCULATE_API_CODE("-6", "Temp cart calculate API returned an error code"),
    TEMP_CART_ERROR_CALCULATE_API_PAYMENTS_NULL("-7", "Temp cart calculate API returned no payments data");

    fun errorCode(): String = code

    fun errorMessage(): String = message
}
