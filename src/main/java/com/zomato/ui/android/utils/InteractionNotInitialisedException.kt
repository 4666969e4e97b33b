/*
 * Exception type carrying only a message, with no underlying cause attached.
 */
package com.zomato.ui.android.utils

class InteractionNotInitialisedException(message: String) : Exception(message)
