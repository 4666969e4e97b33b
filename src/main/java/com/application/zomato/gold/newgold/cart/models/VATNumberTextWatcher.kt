/*
 * Pushes each edit of a VAT field into the view model's vatNumberData and fires a binding
 * notification so bound views refresh.
 */
package com.application.zomato.gold.newgold.cart.models

import android.text.Editable
import android.text.TextWatcher

class VATNumberTextWatcher(private val viewModel: GoldVATNumberVM): TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let { viewModel.vatNumberData?.vatNumberEntered = it.toString() }
        // Set and notified on every change, even when s is null; if vatNumberData is null, only
        // the notification happens.
        viewModel.vatNumberData?.currentState = 100
        // Data-binding property id
        viewModel.notifyPropertyChanged(162)
    }
}
