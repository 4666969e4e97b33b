/*
 * Wraps an Int callback and forwards each maximum audio time unchanged.
 */
package com.zomato.crystal.view

internal class MaxAudioTimeCallback(
    private val callback: Function1<Int, Unit>
    ) : Function1<Int, Unit> {
    override fun invoke(maxAudioTime: Int) {
        callback(maxAudioTime)
    }
    }
