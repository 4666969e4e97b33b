/*
 * Exception that carries a description and the failure that caused it.
 */
package com.zomato.ui.atomiclib.molecules

class LottieCompositionException(message: String, cause: Throwable): Exception(message, cause)
