/*
 * Exception pairing a descriptive message with the underlying throwable that caused it.
 */
package com.zomato.ui.android.utils

class MenuDataParserException(message: String, cause: Throwable) :
    Exception(message, cause)
