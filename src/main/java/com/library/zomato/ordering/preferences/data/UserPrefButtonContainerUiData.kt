/*
 * Bottom-button UI state; enabled and loader flags are mutable, so updates change this instance.
 */
package com.library.zomato.ordering.preferences.data

import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class UserPrefButtonContainerUiData(
  val buttonData: ButtonData?,
  var isEnabled: Boolean,
  var showLoader: Boolean
): Serializable
