/*
 * Returning true records the refresh time; a thrown exception counts as a failed sync.
 */
package com.zomato.notifications.workers.fcmtokensync

import java.io.IOException

interface TokenSyncCallback {
    @Throws(IOException::class)
    fun onTokenReceived(token: String): Boolean
}
