/*
 * Adapts a Kotlin lambda into a LiveData Observer that calls the lambda with each value delivered
 * to onChanged.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import androidx.lifecycle.Observer

/**
 * kind has no effect on behaviour: branches 0 to 28 and the else branch all make the same call, so
 * any integer is accepted. The class does not override equals, so an observer is matched by
 * identity, and removing it needs the same instance that was registered.
 */
class LambdaObserver<T>(val function: ((T)->Unit), val kind: Int) : Observer<T> {
    // Every kind forwards the observed value unchanged to the wrapped function.
    override fun onChanged(value: T) {
        when(kind) {
            0-> function(value)
            1-> function(value)
            2-> function(value)
            3-> function(value)
            4-> function(value)
            5-> function(value)
            6-> function(value)
            7-> function(value)
            8-> function(value)
            9-> function(value)
            10-> function(value)
            11-> function(value)
            12-> function(value)
            13-> function(value)
            14-> function(value)
            15-> function(value)
            16-> function(value)
            17-> function(value)
            18-> function(value)
            19-> function(value)
            20-> function(value)
            21-> function(value)
            22-> function(value)
            23-> function(value)
            24-> function(value)
            25-> function(value)
            26-> function(value)
            27-> function(value)
            28-> function(value)
            else-> function(value)
        }
    }
}
