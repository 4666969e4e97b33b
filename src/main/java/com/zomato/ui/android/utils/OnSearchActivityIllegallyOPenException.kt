/*
 * Exception type constructed from a single message string and no cause.
 */
package com.zomato.ui.android.utils

class OnSearchActivityIllegallyOPenException(message: String) : Exception(message)
