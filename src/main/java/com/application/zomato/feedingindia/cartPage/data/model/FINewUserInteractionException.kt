/*
 * Singleton cancellation used to abort an in-flight call once the user interacts again.
 */
package com.application.zomato.feedingindia.cartPage.data.model

import java.util.concurrent.CancellationException

object FINewUserInteractionException
    : CancellationException("Cancelling this call since user has done a new interaction which requires a new call")
