/*
 * Describes the observable surface a data-bound address text field exposes to its layout,
 * including its focus and typing hooks.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.text.TextWatcher
import androidx.databinding.Observable

interface AddressTextFieldContract: Observable {
    val text: String
    fun onClearTapped()
    fun getHint(): String
    fun isHintEnabled(): Boolean
    fun getTextHint(): String
    val focusListener: FocusChangeListener
    val textWatcher: TextWatcher
}
