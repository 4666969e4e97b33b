package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import androidx.lifecycle.Observer

/**
 * Forwards every observed value, null included, to [callback].
 * [caseId] identifies the call site; all call sites behave the same.
 */
class SuccessObserverAdapter<T>(val callback: (T) -> Unit, val caseId: Int) : Observer<T> {
    override fun onChanged(value: T) {
        // No null check here, so T must accept whatever the LiveData emits.
        callback(value)
    }
}
