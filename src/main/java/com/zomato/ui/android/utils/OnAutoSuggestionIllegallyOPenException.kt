/*
 * Exception subclass built from a message alone, with no cause parameter.
 */
package com.zomato.ui.android.utils

class OnAutoSuggestionIllegallyOPenException(message: String) : Exception(message)
