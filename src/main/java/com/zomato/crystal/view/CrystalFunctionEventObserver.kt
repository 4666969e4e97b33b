package com.zomato.crystal.view

import androidx.lifecycle.Observer

/**
 * The type argument is stored but never read; every value goes straight to the callback.
 */
class CrystalFunctionEventObserver<T>(private val callback: (T) -> Unit, private val type: Int) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
