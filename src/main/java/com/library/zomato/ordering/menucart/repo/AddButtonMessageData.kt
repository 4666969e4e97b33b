/*
 * Pairs a styled message with an optional button's data, marked Serializable.
 */
package com.library.zomato.ordering.menucart.repo

import android.text.SpannableString
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class AddButtonMessageData(val message: SpannableString, val buttonData: ButtonData? = null) : Serializable
