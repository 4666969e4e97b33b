/*
 * Adapts a plain function into a LiveData Observer, so callers can subscribe with a lambda and tag
 * each observer with an integer type.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import androidx.lifecycle.Observer

class CallbackObserver<T>(val callback: (T) -> Unit,
                       val type: Int) : Observer<T> {
     /**
      * Every branch, including else, makes the same call, so whatever type holds, each emitted
      * value goes straight to callback unchanged, null included when T is nullable; type 3 and
      * type 99 both just run callback(t).
      */
     override fun onChanged(t: T) {
        when (type) {
              0 -> callback.invoke(t)
              1 -> callback.invoke(t)
              2 -> callback.invoke(t)
              3 -> callback.invoke(t)
              4 -> callback.invoke(t)
              5 -> callback.invoke(t)
              6 -> callback.invoke(t)
              7 -> callback.invoke(t)
              8 -> callback.invoke(t)
              9 -> callback.invoke(t)
              10 -> callback.invoke(t)
              11 -> callback.invoke(t)
              12 -> callback.invoke(t)
              13 -> callback.invoke(t)
              14 -> callback.invoke(t)
              15 -> callback.invoke(t)
              16 -> callback.invoke(t)
              17 -> callback.invoke(t)
              18 -> callback.invoke(t)
              19 -> callback.invoke(t)
              20 -> callback.invoke(t)
              21 -> callback.invoke(t)
              22 -> callback.invoke(t)
              23 -> callback.invoke(t)
              24 -> callback.invoke(t)
              25 -> callback.invoke(t)
              26 -> callback.invoke(t)
              27 -> callback.invoke(t)
              28 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
     }
}
