package com.zomato.android.book.checkavailability.fragments.communicator

import android.content.Intent

/**
 * Callbacks from the availability fragments to their host activity.
 */
interface ActivityCommunicator {
  fun onAvailabilityChanged()
  fun onRetryRequested()
  fun startActivityForResult(intent: Intent, reqCode: Int)
  fun onCheckAvailabilityDone()
}
