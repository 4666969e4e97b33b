/*
 * Events sent through the view model's toastEvent: a toast message, or Finish.
 */
package com.application.zomato.location.share

sealed class SaveSharedAddressEvent {
    data class ShowToast(val msg: String) : SaveSharedAddressEvent()
    object Finish : SaveSharedAddressEvent()
}
