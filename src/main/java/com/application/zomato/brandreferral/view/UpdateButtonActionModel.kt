/*
 * Serializable value that pairs a position with optional button data and a loader flag.
 */
package com.application.zomato.brandreferral.view

import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class UpdateButtonActionModel(
    val position: Int,
    val buttonData: ButtonData?,
    val showLoader: Boolean,
) : Serializable
