/*
 * Adapts a plain Kotlin lambda into a Material date picker positive-button listener, passing the
 * untyped selection straight through.
 */
package com.zomato.chatsdk.utils.helpers

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class CallbackAdapter(val function: (Any?) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        function.invoke(selection)
    }
}
