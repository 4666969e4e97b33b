/*
 * Copies each observed string, or null, into the bubble's playing time view.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer

internal class TitleTextObserver<T>(private val bubble: AudioBubble) : Observer<T> {
    override fun onChanged(t: T) {
        bubble.playingTimeView?.text = t as String?
    }
}
