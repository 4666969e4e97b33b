/*
 * Extends CheckAvailabilityCommunicator with a refresh request and a back-press decision the host
 * answers.
 */
package com.zomato.android.book.checkavailability.fragments.communicator

interface ResultCommunicator : CheckAvailabilityCommunicator {
  fun onRefreshRequested()
  fun shouldHandleBack(): Boolean
}
