/*
 * Generic LiveData observer that hands each emitted value of type T to the listener unchanged. The
 * kind value picks a branch of the when, but branches 0 through 28 and the else branch all make
 * the same call, so the listener sees identical input for every kind.
 */
package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.Observer

/**
 * kind may be any Int, including negatives or values above 28, which fall to the else branch;
 * nullability of values follows T.
 */
class MultiSourceObserver<T>(private val listener: (T) -> Unit, private val kind: Int): Observer<T> {

    override fun onChanged(t: T) {
        when (kind) {

            0 -> listener(t)


            1 -> listener(t)


            2 -> listener(t)


            3 -> listener(t)


            4 -> listener(t)


            5 -> listener(t)


            6 -> listener(t)


            7 -> listener(t)


            8 -> listener(t)


            9 -> listener(t)


            10 -> listener(t)


            11 -> listener(t)


            12 -> listener(t)


            13 -> listener(t)


            14 -> listener(t)


            15 -> listener(t)


            16 -> listener(t)


            17 -> listener(t)


            18 -> listener(t)


            19 -> listener(t)


            20 -> listener(t)


            21 -> listener(t)


            22 -> listener(t)


            23 -> listener(t)


            24 -> listener(t)


            25 -> listener(t)


            26 -> listener(t)


            27 -> listener(t)


            28 -> listener(t)

            else -> listener(t)
        }
    }
}
