/*
 * Exception carrying a message together with the throwable that caused it.
 */
package com.zomato.ui.android.utils

class IntelligentSyncingFailedException(message: String, cause: Throwable) :
    Exception(message, cause)
