/*
 * Adds a page-loaded callback to the ActivityCommunicator callbacks.
 */
package com.zomato.android.book.checkavailability.fragments.communicator

interface ActionCommunicator : ActivityCommunicator {
  fun onPageLoaded()
}
