/*
 * Sets the bubble seek bar's maximum to each observed integer value.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer

internal class ProgressMaxObserver<T>(private val bubble: AudioBubble) : Observer<T> {
    override fun onChanged(t: T) {
        bubble.seekBar?.max = t as Int
    }
}
