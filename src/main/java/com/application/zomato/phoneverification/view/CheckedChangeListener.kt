/*
 * Forwards a compound button's checked state, and nothing else, to the Kotlin lambda given at
 * construction.
 */
package com.application.zomato.phoneverification.view

import android.widget.CompoundButton

class CheckedChangeListener(private val listener: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        listener.invoke(isChecked)
    }

}
