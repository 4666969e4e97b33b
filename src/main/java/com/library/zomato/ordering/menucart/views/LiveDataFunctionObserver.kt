/*
 * Wraps a function as a LiveData Observer; every `kind` branch, including `else`, passes the new
 * value straight to `function`, so the value of `kind` does not change what is called.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer

class LiveDataFunctionObserver(private val function: (Any?) -> Unit, val kind: Int) : Observer<Any?>{
    override fun onChanged(t: Any?) {
        when(kind){
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> {
                function(t)
            }
            7 -> {
            function(t)
            }
            8 -> {
                function(t)
            }
            else ->{
                function(t)
            }

        }
    }
}
