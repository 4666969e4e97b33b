/*
 * Wraps a lambda as a LiveData Observer, handing each emitted value to it.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import androidx.lifecycle.Observer

class LambdaObserver<T : Any?>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
