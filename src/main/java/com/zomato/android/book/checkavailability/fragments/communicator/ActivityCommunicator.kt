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

  /** Modify / reserve-again data is on screen: the caller's result changes as on an availability change. */
  fun onDataLoaded() = onAvailabilityChanged()

  /** The booking summary replaced this flow. */
  fun onSummaryOpened() = onCheckAvailabilityDone()
}
