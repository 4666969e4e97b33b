package com.zomato.android.book.checkavailability.fragments.communicator

import android.content.Intent

/**
 * Host callbacks plus dialog dismissal and delivery of activity results.
 */
interface CheckAvailabilityCommunicator : ActivityCommunicator {
  fun onDialogDismissed()
  fun onResultReceived(resultCode: Int, data: Intent)
}
