package com.zomato.android.book.checkavailability.fragments.communicator

import android.content.Intent

/**
 * Host callbacks plus dialog dismissal and delivery of activity results.
 */
interface CheckAvailabilityCommunicator : ActivityCommunicator {
  fun onDialogDismissed()
  fun onResultReceived(resultCode: Int, data: Intent)

  /** The host activity's own result and finish. */
  fun setResult(resultCode: Int, data: Intent?)
  fun finish()
}
