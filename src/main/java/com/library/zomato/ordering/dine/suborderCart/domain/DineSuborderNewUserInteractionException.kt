/*
 * A single shared cancellation signal, thrown to drop a call that a newer user interaction
 * replaces.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import java.util.concurrent.CancellationException

object DineSuborderNewUserInteractionException : CancellationException("Cancelling this call since user has done a new interaction which requires a new call")
