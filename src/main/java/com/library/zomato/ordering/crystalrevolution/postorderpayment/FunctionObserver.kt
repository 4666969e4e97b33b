package com.library.zomato.ordering.crystalrevolution.postorderpayment

import androidx.lifecycle.Observer

/**
 * [FunctionObserver] forwards every observed value to [callback]
 * [type] index of the observing call site; every index forwards the value the same way
 * */
internal class FunctionObserver<T>(private val callback: (T?) -> Unit, private val type: Int) : Observer<T> {

    /**
     * Each value reaches the callback unchanged, and type plays no part here.
     */
    override fun onChanged(value: T) {
        callback(value)
    }
}
