/*
 * Message-only exception; it adds no state beyond what Exception already holds.
 */
package com.zomato.ui.android.utils

class OnLowMemoryExceptionHandlingFailed(message: String) : Exception(message)
