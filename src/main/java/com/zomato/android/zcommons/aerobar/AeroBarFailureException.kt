/*
 * Exception that wraps a cause; the message defaults to an empty string.
 */
package com.zomato.android.zcommons.aerobar

class AeroBarFailureException(
    error: Throwable,
    message: String? = "",
) : Exception(message, error)
