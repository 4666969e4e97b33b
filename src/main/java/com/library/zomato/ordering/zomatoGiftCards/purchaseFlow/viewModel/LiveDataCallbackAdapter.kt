/*
 * Wraps a Kotlin function as an AndroidX Observer so a lambda can be passed wherever LiveData
 * expects an observer. Each value LiveData emits, null included, goes straight to handler.
 * caseIndex only picks a branch of the when in onChanged, and since every branch makes the same
 * call, the chosen index never changes what happens.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.Observer

// Every case forwards the observed value to the handler unchanged.
class LiveDataCallbackAdapter<T>(
    val handler: (t: @kotlin.ParameterName("t") T?) -> Unit,
    val caseIndex: Int
) :
    Observer<T?> {
    /**
     * LiveData calls this with each new value while the observer is active; t may be null because
     * the observer is declared over T?.
     */
    override fun onChanged(t: T?) {
        // Dispatch on caseIndex; for example, caseIndex 3 and caseIndex 42 both end in handler(t).
        when (caseIndex) {
            0 -> {
                handler.invoke(t)
            }
            1 -> {
                handler.invoke(t)
            }
            2 -> {
                handler.invoke(t)
            }
            3 -> {
                handler.invoke(t)
            }
            4 -> {
                handler.invoke(t)
            }
            5 -> {
                handler.invoke(t)
            }
            7 -> {
                handler.invoke(t)
            }
            8 -> {
                handler.invoke(t)
            }
            9 -> {
                handler.invoke(t)
            }
            10 -> {
                handler.invoke(t)
            }
            11 -> {
                handler.invoke(t)
            }
            12 -> {
                handler.invoke(t)
            }
            13 -> {
                handler.invoke(t)
            }
            14 -> {
                handler.invoke(t)
            }
            15 -> {
                handler.invoke(t)
            }
            16 -> {
                handler.invoke(t)
            }
            17 -> {
                handler.invoke(t)
            }
            18 -> {
                handler.invoke(t)
            }
            19 -> {
                handler.invoke(t)
            }
            20 -> {
                handler.invoke(t)
            }
            21 -> {
                handler.invoke(t)
            }
            22 -> {
                handler.invoke(t)
            }
            23 -> {
                handler.invoke(t)
            }
            24 -> {
                handler.invoke(t)
            }
            25 -> {
                handler.invoke(t)
            }
            26 -> {
                handler.invoke(t)
            }
            27 -> {
                handler.invoke(t)
            }
            28 -> {
                handler.invoke(t)
            }
            else -> {
                handler.invoke(t)
            }
        }
    }

}
